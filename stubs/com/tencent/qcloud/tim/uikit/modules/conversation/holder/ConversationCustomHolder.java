/** Stand-in for the TUIKit UI module of Tencent IM (not served): row holder of a conversation the app adds. */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationCustomHolder extends ConversationBaseHolder {
    protected TextView titleText;
    protected TextView messageText;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        View t = findView("conversation_title");
        View m = findView("conversation_last_msg");
        titleText = t instanceof TextView ? (TextView) t : null;
        messageText = m instanceof TextView ? (TextView) m : null;
    }

    /**
     * This stub sets only the title and the last-message text; TUIKit's holder also fills in the
     * time, the unread count and the avatar.
     */
    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        if (titleText != null) titleText.setText(conversation.getTitle());
        if (messageText != null) {
            messageText.setText(conversation.getLastMessage() == null ? "" : conversation.getLastMessage().getExtra());
        }
    }
}
