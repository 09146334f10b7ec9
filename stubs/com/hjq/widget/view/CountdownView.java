/** Stand-in for the AndroidProject "widget" module (com.hjq.widget, not served on Maven Central): verification-code countdown button. */
package com.hjq.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button-like text view: a click starts a countdown of 60 seconds, shown as "<n> s", during which
 * the view is disabled; at the end, or on {@link #resetState()}, the original text comes back and
 * the view is enabled again. The countdown starts before the click listener runs, so the listener
 * can stop it at once with resetState().
 */
public class CountdownView extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private CharSequence mOriginalText;
    private int mRemaining;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        if (mRemaining == 0 && isEnabled()) {
            mOriginalText = getText();
            mRemaining = TOTAL_SECONDS;
            setEnabled(false);
            showRemaining();
            mHandler.postDelayed(mTick, 1000);
        }
        return super.performClick();
    }

    /** Stops the countdown and restores the original text and the enabled state. */
    public void resetState() {
        mHandler.removeCallbacks(mTick);
        if (mRemaining > 0) {
            mRemaining = 0;
            setText(mOriginalText);
        }
        setEnabled(true);
    }

    private void tick() {
        if (mRemaining <= 1) {
            resetState();
            return;
        }
        mRemaining--;
        showRemaining();
        mHandler.postDelayed(mTick, 1000);
    }

    private void showRemaining() {
        setText(mRemaining + " s");
    }

    @Override
    protected void onDetachedFromWindow() {
        resetState();
        super.onDetachedFromWindow();
    }
}
