package com.selvelio.live.thirdpush;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

/**
 * vivo push receiver: keeps the "ext" parameter of the last clicked notification for
 * OfflineMessageDispatcher (vivo starts the app without intent extras) and hands a new
 * registration id to the IM.
 */
public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    public static final String TAG = VIVOPushMessageReceiverImpl.class.getSimpleName();

    private static String sExt;

    /** The "ext" of the last clicked notification, handed over once (one click opens its screen once). */
    public static synchronized String getParams() {
        String ext = sExt;
        sExt = null;
        return ext;
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        Map<String, String> params = msg.getParams();
        synchronized (VIVOPushMessageReceiverImpl.class) {
            sExt = params == null ? null : params.get("ext");
        }
        LogUtils.i(TAG, "onNotificationMessageClicked ext = " + sExt);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtils.i(TAG, "onReceiveRegId = " + regId);
        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
