/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): row holder of a normal conversation. Views
 * (by id name or tag): conversation_icon, conversation_title, conversation_last_msg, conversation_time,
 * conversation_unread; any may be missing. Subclasses add their own views in layoutVariableViews.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.graphics.Outline;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationCommonHolder extends ConversationBaseHolder {
    public View conversationIconView;
    protected TextView titleText;
    protected TextView messageText;
    protected TextView timeText;
    protected TextView unreadText;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        View icon = findView("conversation_icon");
        conversationIconView = icon != null ? icon : new View(itemView.getContext());
        titleText = text("conversation_title");
        messageText = text("conversation_last_msg");
        timeText = text("conversation_time");
        unreadText = text("conversation_unread");
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        if (titleText != null) {
            titleText.setText(conversation.getTitle());
            size(titleText, mAdapter == null ? 0 : mAdapter.getItemTopTextSize());
        }
        if (messageText != null) {
            messageText.setText(conversation.getLastMessage() == null ? "" : conversation.getLastMessage().getExtra());
            size(messageText, mAdapter == null ? 0 : mAdapter.getItemBottomTextSize());
        }
        if (timeText != null) {
            long t = conversation.getLastMessageTime() * 1000;
            timeText.setText(t == 0 ? "" : DateUtils.formatDateTime(rootView.getContext(), t,
                    DateUtils.isToday(t) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE));
            size(timeText, mAdapter == null ? 0 : mAdapter.getItemDateTextSize());
        }
        if (unreadText != null) {
            int n = conversation.getUnRead();
            unreadText.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
            unreadText.setText(n > 99 ? "99+" : String.valueOf(n));
        }
        final int radius = Math.round((mAdapter == null ? 0 : mAdapter.getItemAvatarRadius())
                * rootView.getResources().getDisplayMetrics().density);
        // Only the icon's corners are rounded here: this stub loads no avatar image into the icon
        // view, whereas TUIKit's holder fills that view from the conversation's icon list.
        conversationIconView.setClipToOutline(radius > 0);
        conversationIconView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        layoutVariableViews(conversation, position);
    }

    /** Hook for subclasses, after the common views are set. */
    public void layoutVariableViews(ConversationInfo conversation, int position) {
    }

    private TextView text(String name) {
        View v = findView(name);
        return v instanceof TextView ? (TextView) v : null;
    }

    private static void size(TextView view, int sp) {
        if (sp > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
