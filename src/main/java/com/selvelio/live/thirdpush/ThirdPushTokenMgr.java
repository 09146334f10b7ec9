/*
 * Keeps one process-wide push token in a lazily created singleton and forwards it to the IM SDK's
 * offline push configuration. A vendor service stores a new token with setThirdPushToken and then
 * calls setPushTokenToTIM. The business id sent with the token is chosen from the device brand
 * each time the token is sent.
 */
package com.selvelio.live.thirdpush;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.app.PrivateConstants;
import com.selvelio.live.utils.im.BrandUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * Holds the vendor push token and hands it to the IM's offline push, with the business id of this
 * device's push vendor from PrivateConstants.
 */
public class ThirdPushTokenMgr {
    public static final String TAG = ThirdPushTokenMgr.class.getSimpleName();

    /**
     * The field is volatile, so a token written on a push-service thread is seen by the thread
     * that later sends it.
     */
    private volatile String mThirdPushToken;

    /**
     * The holder class is loaded on the first getInstance call, which makes creation lazy and
     * thread-safe without locking.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    /**
     * Does nothing while no token is held; a failure (not logged in, business id not set) is only logged.
     */
    public void setPushTokenToTIM() {
        // The token is read once into a local, so the empty check and the config use the same
        // value even if another thread replaces the token in between.
        String token = mThirdPushToken;
        if (TextUtils.isEmpty(token)) {
            LogUtils.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        // The business id is looked up on every call and is not cached.
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(getBusinessId(), token);
        // The result arrives later through the callback, after this method has returned. An error
        // is not retried.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "setOfflinePushToken err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "setOfflinePushToken success");
            }
        });
    }

    /**
     * Brands are checked in a fixed order and the first match wins. A device that matches none of
     * the five checks gets the FCM business id.
     */
    private long getBusinessId() {
        if (BrandUtil.isBrandXiaoMi()) {
            return PrivateConstants.XM_PUSH_BUZID;
        } else if (BrandUtil.isBrandHuawei()) {
            return PrivateConstants.HW_PUSH_BUZID;
        } else if (MzSystemUtils.isBrandMeizu(MyApplication.getInstance())) {
            return PrivateConstants.MZ_PUSH_BUZID;
        } else if (BrandUtil.isBrandVivo()) {
            return PrivateConstants.VIVO_PUSH_BUZID;
        } else if (BrandUtil.isBrandOppo()) {
            return PrivateConstants.OPPO_PUSH_BUZID;
        }
        return PrivateConstants.GOOGLE_FCM_PUSH_BUZID;
    }
}
