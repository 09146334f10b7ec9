/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): base of a conversation row holder. Its
 * views are looked up by id name in the app's resources, else by tag with that name.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {
    public View rootView;
    protected ConversationListAdapter mAdapter;

    public ConversationBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    public abstract void layoutViews(ConversationInfo conversation, int position);

    protected View findView(String name) {
        Context context = rootView.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View v = id != 0 ? rootView.findViewById(id) : null;
        return v != null ? v : rootView.findViewWithTag(name);
    }
}
