/** Stand-in for the AndroidProject "umeng" module (com.hjq.umeng, not served on Maven Central): share callback type. */
package com.hjq.umeng;

public final class UmengShare {

    private UmengShare() {
    }

    /** Share callbacks, called on the main thread; only onSucceed has to be implemented. */
    public interface OnShareListener {

        void onSucceed(Platform platform);

        default void onError(Platform platform, Throwable t) {
        }

        default void onCancel(Platform platform) {
        }
    }
}
