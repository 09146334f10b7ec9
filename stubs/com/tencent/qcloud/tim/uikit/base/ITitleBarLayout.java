/** Stand-in for the TUIKit UI module of Tencent IM (not served): the title bar of chat and conversation views. */
package com.tencent.qcloud.tim.uikit.base;

import android.widget.LinearLayout;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    LinearLayout getLeftGroup();

    void setTitle(String title, POSITION position);

    void setRightIcon(int resId);
}
