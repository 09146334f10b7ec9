/** Stand-in for the TUIKit UI module of Tencent IM (not served): the "entity" wrapper some vendors deliver. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
