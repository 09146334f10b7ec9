/**
 * Stand-in for Huawei HMS Core (not served): push tokens. Without HMS Core it throws; with it the token
 * would come from Huawei's servers, which are out of reach here, so the token is empty.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

public class HmsInstanceId {
    /** Status code of the stand-in for an empty app id. */
    public static final int ARGUMENTS_INVALID = 907135001;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) throw new ApiException(ARGUMENTS_INVALID, "app id is empty");
        if (!HmsMessaging.hmsCoreInstalled(context)) {
            throw new ApiException(HmsMessaging.HMS_CORE_MISSING, "HMS Core is not installed");
        }
        return "";
    }
}
