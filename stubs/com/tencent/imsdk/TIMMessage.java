/**
 * Stand-in for the Tencent IM SDK (not runnable here): a message, a list of elements. Sender, conversation
 * and time are set by the in-process service (IMStandIn) when the message is sent or received.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    private TIMConversation conversation;
    private boolean self;
    private long timestampMs;
    private long order;

    /** Returns 0 when the element was added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since the epoch when sent or received; 0 before. */
    public long timestamp() {
        return timestampMs / 1000;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void stamp(String sender, TIMConversation conversation, boolean self) {
        this.sender = sender;
        this.conversation = conversation;
        this.self = self;
        this.timestampMs = System.currentTimeMillis();
        this.order = SEQ.incrementAndGet();
    }

    long order() {
        return order;
    }
}
