/** Stand-in for the AndroidProject "umeng" module (com.hjq.umeng, not served on Maven Central): third-party sign-in result types. */
package com.hjq.umeng;

public final class UmengLogin {

    private UmengLogin() {
    }

    /** Sign-in callbacks, called on the main thread. */
    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        default void onCancel(Platform platform) {
        }

        default void onError(Platform platform, Throwable t) {
        }
    }

    /** The signed-in account: its id on the platform (openid). */
    public static final class LoginData {

        private final String mId;

        LoginData(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }
}
