/**
 * Stand-in for the Tencent IM SDK V2 API (not runnable here): one call invitation, known by its
 * id; the inviter, group and invitees are taken and not kept (nothing reads them).
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMSignalingInfo {
    private String inviteID;

    public String getInviteID() {
        return inviteID;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public void setInviter(String inviter) {
    }

    public void setGroupID(String groupID) {
    }

    public void setInviteeList(List<String> inviteeList) {
    }
}
