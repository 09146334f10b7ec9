/**
 * Stand-in for the Tencent IM SDK V2 API (not runnable here): offline-push settings, recorded by the
 * in-process IM service (IMStandIn.offlinePushToken / appInBackground). Needs a logged-in user.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMStandIn;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    /** Registers the vendor push token; the business id must be positive and the token non-empty. */
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        int code = config == null ? IMStandIn.ERR_INVALID_PARAMETERS
                : IMStandIn.setOfflinePush(config.getBusinessID(), config.getToken());
        reply(code, callback);
    }

    public void doForeground(V2TIMCallback callback) {
        reply(IMStandIn.setAppState(false, 0), callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        reply(IMStandIn.setAppState(true, unreadCount), callback);
    }

    static void reply(final int code, final V2TIMCallback callback) {
        IMStandIn.post(() -> {
            if (callback == null) return;
            if (code == 0) callback.onSuccess();
            else if (code == IMStandIn.ERR_SDK_NOT_LOGGED_IN) callback.onError(code, "not logged in");
            else callback.onError(code, "invalid parameters");
        });
    }
}
