/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): the loaded conversation list; it tells its
 * adapter whenever ConversationManagerKit refreshes it.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> data = new ArrayList<>();
    private ConversationListAdapter adapter;

    public List<ConversationInfo> getDataSource() {
        return data;
    }

    void attachAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    void setDataSource(List<ConversationInfo> list) {
        data.clear();
        data.addAll(list);
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
