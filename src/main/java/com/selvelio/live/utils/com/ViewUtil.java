/*
 * Reports a view's size once after its next layout pass, using a one-shot global layout listener.
 */
package com.selvelio.live.utils.com;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtil {

    public static void getViewWidth(final View view, final OnViewListener callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the callback so later layouts do not call it
                // again. Both width and height are passed, despite the method name.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (callback != null) {
                    callback.onView(view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public interface OnViewListener{
        void onView(int width, int height);
    }
}
