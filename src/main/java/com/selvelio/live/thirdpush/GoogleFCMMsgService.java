/*
 * Receives new Firebase Cloud Messaging tokens, logs them, stores them in ThirdPushTokenMgr and
 * then has that manager report the token to the IM service.
 */
package com.selvelio.live.thirdpush;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;

public class GoogleFCMMsgService extends FirebaseMessagingService {
    public final String TAG = GoogleFCMMsgService.class.getSimpleName();

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        LogUtils.i(TAG, "google fcm onNewToken : " + s);
        // The token is stored first, so the following report call sends the new value.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(s);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
