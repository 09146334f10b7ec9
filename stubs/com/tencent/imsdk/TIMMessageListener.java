/** Stand-in for the Tencent IM SDK (not runnable here): new-message listener; true stops later listeners. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
