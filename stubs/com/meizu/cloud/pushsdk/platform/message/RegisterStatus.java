/** Stand-in for the Meizu push SDK (not served): result of registration, with the push id (the token). */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String pushId;

    public String getPushId() {
        return pushId;
    }
}
