package com.selvelio.live.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.push.HmsMessageService;
import com.selvelio.live.utils.im.BrandUtil;

/**
 * Huawei push service: a new token goes to the IM like the other vendors' tokens. updateBadge sets the
 * launcher badge through the Huawei launcher's badge provider; on other devices it does nothing.
 */
public class HUAWEIHmsMessageService extends HmsMessageService {
    public static final String TAG = HUAWEIHmsMessageService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        LogUtils.i(TAG, "onNewToken token = " + token);
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    public static void updateBadge(final Context context, int number) {
        if (!BrandUtil.isBrandHuawei()) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", Math.max(number, 0));
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            LogUtils.w(TAG, "huawei badge failed: " + e.getMessage());
        }
    }
}
