/** Stand-in for the Tencent IM SDK V2 API (not runnable here): entry to the managers the project uses. */
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMOfflinePushManager OFFLINE_PUSH = new V2TIMOfflinePushManager();
    private static final V2TIMSignalingManager SIGNALING = new V2TIMSignalingManager();

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING;
    }
}
