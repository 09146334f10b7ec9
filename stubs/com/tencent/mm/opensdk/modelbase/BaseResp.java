/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android, served but not usable here:
 * its classes are Java 7 class files without stack map frames, which the JVM under Robolectric refuses
 * with a VerifyError). Only the members the app calls. See {@link com.tencent.mm.opensdk.openapi.WXAPIFactory}
 * for how requests go to WeChat and how its answers come back.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode;
    public String errStr;

    public abstract int getType();

    /** Reads WeChat's answer from the extras it sent. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode", -1);
        errStr = bundle.getString("_wxapi_baseresp_errstr");
    }
}
