/*
 * Event holding two string values, a number and a reward id. The constructor sets both, and they
 * are exposed through public fields and matching accessors.
 */
package com.selvelio.live.message;

public class RedPacketMessage {

    public String number;
    public String rewardId;//福利id

    public RedPacketMessage(String number, String rewardId) {
        this.number = number;
        this.rewardId = rewardId;
    }

    public String getNumber() {
        return number;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }
}
