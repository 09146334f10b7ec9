/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android, served but not usable here:
 * its classes are Java 7 class files without stack map frames, which the JVM under Robolectric refuses
 * with a VerifyError). Only the members the app calls. See {@link com.tencent.mm.opensdk.openapi.WXAPIFactory}
 * for how requests go to WeChat and how its answers come back.
 */
package com.tencent.mm.opensdk.modelpay;

import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A payment of an order that the merchant's server has placed and signed. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public boolean checkArgs() {
        for (String value : new String[]{appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign}) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
