/*
 * Applies fixed item text sizes (17 top, 15 bottom and date) and an avatar corner radius of 24 to
 * the list inside a ConversationLayout.
 */
package com.selvelio.live.ui.msg.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 * 会话列表样式定制的帮助类。
 */
public class ConversationLayoutHelper {
  public static void customizeConversation(ConversationLayout conversationLayout) {
    ConversationListLayout layout = conversationLayout.getConversationList();

    layout.setItemTopTextSize(17);
    layout.setItemBottomTextSize(15);
    layout.setItemDateTextSize(15);

    layout.setItemAvatarRadius(24); // 设置头像圆角度
  }
}
