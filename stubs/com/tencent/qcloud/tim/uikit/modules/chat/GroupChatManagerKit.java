/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): the group chat manager. The project only
 * creates it; the in-process IM has no groups.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();

    private GroupChatManagerKit() {
    }

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }
}
