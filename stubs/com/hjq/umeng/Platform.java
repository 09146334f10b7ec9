/** Stand-in for the AndroidProject "umeng" module (com.hjq.umeng, not served on Maven Central): sign-in/share platforms. */
package com.hjq.umeng;

/** A platform and the package of the app it needs on the device. */
public enum Platform {

    WECHAT("com.tencent.mm"),
    /** WeChat Moments: shared through the WeChat app. */
    CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq");

    private final String mPackageName;

    Platform(String packageName) {
        mPackageName = packageName;
    }

    String getPackageName() {
        return mPackageName;
    }
}
