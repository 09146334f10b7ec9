/*
 * A conversation list adapter that swaps in this app's row layouts. View type 2 gets the kit's
 * custom-conversation holder. Every other type gets MyConversationCommonHolder on
 * adapter_myconversation. When a common holder is recycled, its avatar view's background is
 * cleared.
 */
package com.selvelio.live.ui.msg.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;
import com.selvelio.live.R;

public class MyConversationListAdapter extends ConversationListAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConversationBaseHolder holder = null;

        // Inflation uses the kit's application context, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());

        // 类型2为自定义会话
        if (viewType == 2) {
            View customItem = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            holder = new ConversationCustomHolder(customItem);
        } else {
            View commonItem = inflater.inflate(R.layout.adapter_myconversation, parent, false);
            holder = new MyConversationCommonHolder(commonItem);
        }
        // Each holder is linked back to this adapter before it is returned.
        holder.setAdapter(this);
        return holder;
    }
    /**
     * Clearing the avatar background on recycle stops a reused row from briefly showing the
     * previous conversation's avatar background.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MyConversationCommonHolder) {
            ((MyConversationCommonHolder)holder).conversationIconView.setBackground(null);
        }
    }
}
