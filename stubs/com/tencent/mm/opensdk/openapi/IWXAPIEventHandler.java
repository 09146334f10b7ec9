/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android, served but not usable here:
 * its classes are Java 7 class files without stack map frames, which the JVM under Robolectric refuses
 * with a VerifyError). Only the members the app calls. See {@link com.tencent.mm.opensdk.openapi.WXAPIFactory}
 * for how requests go to WeChat and how its answers come back.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
