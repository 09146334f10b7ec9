/**
 * Stand-in for the Tencent IM SDK (not runnable here: native code and the vendor's cloud): one conversation
 * of the logged-in user. The in-process service (IMStandIn) keeps its stored messages and unread count.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    int unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /** The latest stored message, or null. */
    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Sends a message that is stored in the conversation on both sides. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        IMStandIn.send(this, msg, false, callback);
    }

    /** Sends a message that only a logged-in receiver gets; it is stored nowhere and counts as no unread. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        IMStandIn.send(this, msg, true, callback);
    }

    long lastTime() {
        TIMMessage last = getLastMsg();
        return last == null ? 0 : last.order();
    }
}
