/*
 * Event carrying a follow or unfollow change for one host: the host id, whether the change is a
 * follow, and the updated fan count, which is kept as a String. The fields are public and can also
 * be reached through accessors.
 */
package com.selvelio.live.message;

/**
 * 关注消息
 */

public class AttentionMessage {

    public String hostId;//主播id

    public boolean isAttention;//是否是关注

    public String fansNum;//粉丝个数

    public AttentionMessage(String hostId, boolean isAttention, String fansNum) {
        this.hostId = hostId;
        this.isAttention = isAttention;
        this.fansNum = fansNum;
    }


    public String getFansNum() {
        return fansNum;
    }

    public String getHostId() {
        return hostId;
    }

    public boolean isAttention() {
        return isAttention;
    }

    /**
     * Returns this, so the flag change can be chained with other calls.
     */
    public AttentionMessage setAttention(boolean isAttention) {
        this.isAttention = isAttention;
        return this;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }




}
