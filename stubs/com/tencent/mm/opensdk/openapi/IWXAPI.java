/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android, served but not usable here:
 * its classes are Java 7 class files without stack map frames, which the JVM under Robolectric refuses
 * with a VerifyError). Only the members the app calls. See {@link com.tencent.mm.opensdk.openapi.WXAPIFactory}
 * for how requests go to WeChat and how its answers come back.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Registers the app id (from the WeChat open platform); false when it is empty or WeChat is missing. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Opens WeChat with the request; false when its fields are incomplete or WeChat cannot be opened. */
    boolean sendReq(BaseReq req);

    /** Hands an answer WeChat sent to this app to the handler; false for an Intent that is no answer. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
