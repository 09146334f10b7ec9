/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android, served but not usable here:
 * its classes are Java 7 class files without stack map frames, which the JVM under Robolectric refuses
 * with a VerifyError). Only the members the app calls. See {@link com.tencent.mm.opensdk.openapi.WXAPIFactory}
 * for how requests go to WeChat and how its answers come back.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** WeChat's answer to a PayReq. */
public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
