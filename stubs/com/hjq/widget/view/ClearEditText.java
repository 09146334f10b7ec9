/** Stand-in for the AndroidProject "widget" module (com.hjq.widget, not served on Maven Central): edit text with a clear button. */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText that shows a clear icon at its end while it has focus and holds text; tapping the
 * icon empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearIcon;
    private Drawable mEndDrawable;

    public ClearEditText(Context context) {
        super(context);
        initClear();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClear();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClear();
    }

    private void initClear() {
        mEndDrawable = getCompoundDrawablesRelative()[2];
        try {
            mClearIcon = ContextCompat.getDrawable(getContext(), androidx.appcompat.R.drawable.abc_ic_clear_material);
        } catch (RuntimeException e) {
            // Without the icon the field works as a plain EditText.
            mClearIcon = null;
        }
        if (mClearIcon != null) {
            mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    private boolean isClearIconShown() {
        return mClearIcon != null && isFocused() && length() > 0;
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = isClearIconShown() ? mClearIcon : mEndDrawable;
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before initClear has run.
        if (mClearIcon != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearIconShown() && event.getAction() == MotionEvent.ACTION_UP) {
            int iconWidth = mClearIcon.getBounds().width() + getCompoundDrawablePadding();
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            boolean onIcon = rtl ? x <= getPaddingStart() + iconWidth
                    : x >= getWidth() - getPaddingEnd() - iconWidth;
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
