/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): loads the logged-in user's conversations
 * from the IM stand-in, keeps the loaded list current and tells the unread watchers when the total changes.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit implements IMStandIn.Observer {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();
    private ConversationProvider provider;
    private int lastUnread;

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Called by TUIKit.init: starts empty and follows the IM. */
    public void init() {
        watchers.clear();
        provider = null;
        lastUnread = 0;
        IMStandIn.addObserver(this);
    }

    /** Called by TUIKit.unInit: drops the loaded list and the watchers. */
    public void destroyConversation() {
        if (provider != null) provider.setDataSource(new ArrayList<ConversationInfo>());
        provider = null;
        watchers.clear();
        lastUnread = 0;
    }

    /** Hands a ConversationProvider to callBack.onSuccess (main thread); fails while logged out. */
    public void loadConversation(final IUIKitCallBack callBack) {
        IMStandIn.addObserver(this);
        if (IMStandIn.loginUser() == null) {
            IMStandIn.post(() -> {
                if (callBack != null) callBack.onError("ConversationManagerKit", IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            });
            return;
        }
        if (provider == null) provider = new ConversationProvider();
        final ConversationProvider p = provider;
        p.setDataSource(build());
        IMStandIn.post(() -> {
            if (callBack != null) callBack.onSuccess(p);
        });
    }

    public int getUnreadTotal() {
        return IMStandIn.unreadTotal();
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) watchers.add(watcher);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Deletes the conversation and its messages; the loaded list follows. */
    public void deleteConversation(int index, ConversationInfo conversation) {
        if (conversation != null) IMStandIn.deleteConversation(conversation.getId());
    }

    @Override
    public void onNewMessage(TIMMessage msg) {
    }

    @Override
    public void onConversationsChanged() {
        if (provider != null) provider.setDataSource(build());
        int total = getUnreadTotal();
        if (total != lastUnread) {
            lastUnread = total;
            for (MessageUnreadWatcher w : watchers) w.updateUnread(total);
        }
    }

    private static List<ConversationInfo> build() {
        List<ConversationInfo> out = new ArrayList<>();
        for (TIMConversation c : IMStandIn.conversations()) {
            ConversationInfo info = new ConversationInfo();
            info.setId(c.getPeer());
            Object nick = IMStandIn.profile(c.getPeer()).get("Tag_Profile_IM_Nick");
            info.setTitle(nick == null || String.valueOf(nick).isEmpty() ? c.getPeer() : String.valueOf(nick));
            info.setUnRead((int) c.getUnreadMessageNum());
            info.setLastMessage(c.getLastMsg() == null ? null : new MessageInfo(c.getLastMsg()));
            out.add(info);
        }
        return out;
    }
}
