/**
 * Stand-in for the XPopup library (com.lxj.xpopup, not served on Maven Central): the base popup view.
 * See {@link com.lxj.xpopup.XPopup} for the stand-in's API. The popup is a FrameLayout that fills a
 * transparent full-screen Dialog of its context's Activity, dims the screen and holds the popup's content
 * (the inflated {@link #getImplLayoutId()}) at {@link #getPopupGravity()}.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private static final int DIM_COLOR = 0x80000000;

    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBackPressed = true;
    private boolean created;
    private View content;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(DIM_COLOR);
    }

    /** Stand-in: the options of {@link com.lxj.xpopup.XPopup.Builder}. */
    public void setDismissOptions(boolean onTouchOutside, boolean onBackPressed) {
        this.dismissOnTouchOutside = onTouchOutside;
        this.dismissOnBackPressed = onBackPressed;
        if (dialog != null) {
            dialog.setCancelable(onBackPressed);
        }
    }

    /** The layout of the popup's content; 0 means the popup adds its content itself in onCreate(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the screen-filling popup. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Runs once, after the content is inflated; the default runs {@link #onCreate()}. */
    protected void m() {
        onCreate();
    }

    /** Runs once, after the content is inflated (through {@link #m()}). */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getLayoutParams());
                lp.gravity = getPopupGravity();
                addView(view, lp);
            }
            m();
            content = getChildCount() > 0 ? getChildAt(0) : null;
        }
        if (dialog == null) {
            dialog = new Dialog(findActivity(getContext()));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setCancelable(dismissOnBackPressed);
        dialog.show();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    /** Closes the popup (the name the project's code calls). */
    public void g() {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            Rect rect = new Rect();
            if (content == null || !content.getGlobalVisibleRect(rect)
                    || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }

    private static Context findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return context;
    }
}
