/** Stand-in for the TUIKit UI module of Tencent IM (not served): the row a custom message is drawn into. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

public interface ICustomMessageViewGroup {
}
