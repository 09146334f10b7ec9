/**
 * Stand-in for HotHeart's HeartRelativeLayout (com.yqw.hotheart, not served on Maven Central): a
 * RelativeLayout that watches the touches passing through it (without taking them from its children) and
 * reports two taps close in time and place to its DoubleClickListener.
 */
package com.yqw.hotheart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.yqw.hotheart.minterface.DoubleClickListener;

/**
 * Detects a double tap and calls the listener, but shows nothing on screen. The HotHeart library's
 * layout also plays a heart animation where the user double-taps.
 */
public class HeartRelativeLayout extends RelativeLayout {

    private DoubleClickListener listener;
    private long downTime;
    private float downX, downY;
    private long lastTapTime;
    private float lastTapX, lastTapY;

    public HeartRelativeLayout(Context context) {
        super(context);
    }

    public HeartRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int slop = ViewConfiguration.get(getContext()).getScaledDoubleTapSlop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = ev.getEventTime();
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = ev.getEventTime() - downTime <= ViewConfiguration.getLongPressTimeout()
                        && Math.abs(ev.getX() - downX) <= slop && Math.abs(ev.getY() - downY) <= slop;
                if (tap) {
                    boolean second = lastTapTime != 0
                            && downTime - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()
                            && Math.abs(downX - lastTapX) <= slop && Math.abs(downY - lastTapY) <= slop;
                    if (second) {
                        lastTapTime = 0;
                        if (listener != null) {
                            listener.onDoubleClick(this);
                        }
                    } else {
                        lastTapTime = ev.getEventTime();
                        lastTapX = ev.getX();
                        lastTapY = ev.getY();
                    }
                } else {
                    lastTapTime = 0;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                lastTapTime = 0;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
