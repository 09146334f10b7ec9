/** Stand-in for the TUIKit UI module of Tencent IM (not served): the conversation list (a RecyclerView). */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    int topTextSize;
    int bottomTextSize;
    int dateTextSize;
    int avatarRadius;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        if (adapter != null) adapter.listLayout = this;
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setItemTopTextSize(int sp) {
        topTextSize = sp;
        refresh();
    }

    public void setItemBottomTextSize(int sp) {
        bottomTextSize = sp;
        refresh();
    }

    public void setItemDateTextSize(int sp) {
        dateTextSize = sp;
        refresh();
    }

    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
        refresh();
    }

    private void refresh() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
