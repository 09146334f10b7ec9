/*
 * Handles OPPO push SDK result callbacks and offers a helper that creates the notification
 * channel. onRegister stores the returned register id through ThirdPushTokenMgr and has it
 * reported to the IM service. The other callbacks only log their response codes and status values.
 */
package com.selvelio.live.thirdpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.heytap.msp.push.callback.ICallBackResultService;

public class OPPOPushImpl implements ICallBackResultService {
    public static final String TAG = "OPPOPushImpl";

    /**
     * Channels exist only from Android O on, so on older versions this does nothing.
     */
    public void createNotificationChannel(Context context) {
        // 仅O及以上需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "tuikit" is what notifications must name to be shown in this channel;
            // creating it again with the same id does not add a second channel.
            NotificationChannel channel = new NotificationChannel("tuikit", "扮她", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("扮她消息通知");
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        LogUtils.i(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // The register id is stored before the report call so that the report sends the new value.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onUnRegister(int responseCode) {
        LogUtils.i(TAG, "onUnRegister responseCode: " + responseCode);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        LogUtils.i(TAG, "onGetPushStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        LogUtils.i(TAG, "onGetNotificationStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override
    public void onSetPushTime(int responseCode, String s) {
        LogUtils.i(TAG, "onSetPushTime responseCode: " + responseCode + " s: " + s);
    }
}
