/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): a message as the chat and conversation
 * views show it. getExtra() is its one-line text: the text, or a bracketed kind for other elements.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class MessageInfo {
    private final TIMMessage timMessage;
    private final String extra;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
        this.extra = summary(timMessage);
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }

    public String getExtra() {
        return extra;
    }

    public boolean isCustom() {
        TIMElem e = timMessage.getElement(0);
        return e != null && e.getType() == TIMElemType.Custom;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    private static String summary(TIMMessage m) {
        TIMElem e = m.getElement(0);
        if (e == null) return "";
        switch (e.getType()) {
            case Text:
                return ((TIMTextElem) e).getText();
            case Image:
                return "[图片]";
            case Sound:
                return "[语音]";
            case Video:
                return "[视频]";
            case File:
                return "[文件]";
            case Face:
                return "[表情]";
            default:
                return "[自定义消息]";
        }
    }
}
