/**
 * Stand-in for the Tencent IM SDK V2 API (not runnable here): keeps invitations that reached the app by
 * offline push (IMStandIn.invite(id) reads them). Needs a logged-in user and an invite id.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMStandIn;

public class V2TIMSignalingManager {
    V2TIMSignalingManager() {
    }

    public void addInvitedSignaling(V2TIMSignalingInfo info, V2TIMCallback callback) {
        V2TIMOfflinePushManager.reply(IMStandIn.addInvite(info), callback);
    }
}
