/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): the JSON payload an offline push carries
 * (read with Gson). action 1 opens a chat, 2 a call invitation (content = the call's JSON).
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public int version;
    public int chatType;
    public int action;
    public String sender;
    public String content;
    public long sendTime;
}
