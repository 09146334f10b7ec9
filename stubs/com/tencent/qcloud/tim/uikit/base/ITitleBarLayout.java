/** Stand-in for the TUIKit UI module of Tencent IM (not served): the title positions of the title bar of chat and conversation views. */
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
