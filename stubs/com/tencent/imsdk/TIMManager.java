/**
 * Stand-in for the Tencent IM SDK (not runnable here: native code and the vendor's cloud): login, message
 * listeners and conversations of the in-process IM service (IMStandIn). Login status: 1 logged in,
 * 2 logging in, 3 logged out. Callbacks run on the main looper.
 */
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public int getLoginStatus() {
        return IMStandIn.loginStatus();
    }

    /** Logs in with a user sig; both must be non-empty and the SDK initialized (TUIKit.init). */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        IMStandIn.login(identifier, userSig, true, callback);
    }

    /** Logs in again with the session kept by the SDK; the user id must be non-empty. */
    public void autoLogin(String identifier, TIMCallBack callback) {
        IMStandIn.login(identifier, null, false, callback);
    }

    public void logout(TIMCallBack callback) {
        IMStandIn.logout(callback);
    }

    /** The in-process service is reachable once the SDK is initialized. */
    public TIMNetworkStatus getNetworkStatus() {
        return IMStandIn.isInitialized() ? TIMNetworkStatus.TIM_NETWORK_STATUS_CONNECTED
                : TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED;
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMStandIn.addMessageListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMStandIn.removeMessageListener(listener);
    }

    /** The logged-in user's conversation with peer; while logged out a detached one whose sends fail. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = IMStandIn.conversation(type, peer);
        return c != null ? c : new TIMConversation(type, peer);
    }
}
