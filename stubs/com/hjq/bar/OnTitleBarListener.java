/** Stand-in for the TitleBar library (com.hjq.bar, not served on Maven Central): clicks on the bar's parts. */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    default void onLeftClick(View v) {
    }

    default void onTitleClick(View v) {
    }

    default void onRightClick(View v) {
    }
}
