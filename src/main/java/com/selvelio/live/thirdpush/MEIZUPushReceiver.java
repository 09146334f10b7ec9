/*
 * Receives Meizu push callbacks. Only the registration status callback feeds the push id into
 * ThirdPushTokenMgr and has it reported to the IM service. The message and notification-click
 * callbacks only log, and the remaining callbacks are empty or just call the superclass. The
 * receiver itself performs no message handling or navigation.
 */
package com.selvelio.live.thirdpush;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MEIZUPushReceiver extends MzPushMessageReceiver {
    public static final String TAG = MEIZUPushReceiver.class.getSimpleName();

    @Override
    public void onMessage(Context context, String message) {
        LogUtils.i(TAG, "onMessage method1 msg = " + message);
    }

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        LogUtils.i(TAG, "onMessage method2 msg = " + message + ", platformExtra = " + platformExtra);
    }

    /**
     * Logs the extras of the intent as a string; the message is not parsed or acted on.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getExtras().toString();
        LogUtils.i(TAG, "flyme3 onMessage = " + message);
    }

    /**
     * Left empty; the push id is taken from onRegisterStatus instead.
     */
    @Override
    public void onRegister(Context context, String pushId) {
    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The push id from the status object is logged, stored as the third-party token and then
        // reported, in that order, so the report sends the new id.
        LogUtils.i(TAG, "onRegisterStatus token = " + registerStatus.getPushId());
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerStatus.getPushId());
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // A click is only logged here; opening the matching screen is not done in this receiver.
        LogUtils.i(TAG, "onNotificationClicked mzPushMessage " + mzPushMessage.toString());
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        super.onNotifyMessageArrived(context, s);
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
    }
}
