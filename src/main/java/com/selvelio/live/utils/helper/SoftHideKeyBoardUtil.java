/*
 * assistActivity attaches a global layout listener to the first child of android.R.id.content, and
 * the created object lives on only through that listener. On each layout pass, the listener
 * measures the window's visible frame and resizes the child when that height changes. It has to be
 * called after the content view is set, because with no child it does nothing.
 */
package com.selvelio.live.utils.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时让布局上移（全屏/沉浸式下 adjustResize 不生效时使用）
 * The content view's height is shrunk to the part of the window left visible above the keyboard, and put
 * back when the keyboard goes away.
 */
public class SoftHideKeyBoardUtil {

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;
    private int contentHeight;
    /**
     * The first layout pass records the child's normal height, which is later used to restore it.
     */
    private boolean isFirst = true;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        if (childOfContent == null) {
            layoutParams = null;
            return;
        }
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    contentHeight = childOfContent.getHeight();
                    isFirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Returning when nothing changed also stops the requestLayout below from looping back
        // through the listener.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // Example: with a 2000 px root and 1200 px visible, the difference of 800 exceeds 500, so
        // the keyboard counts as shown and the child becomes 1200 px. With 1900 px visible, the
        // difference of 100 counts as hidden, and the child gets its first height back.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // keyboard shown
            layoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            // keyboard hidden
            layoutParams.height = contentHeight;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
