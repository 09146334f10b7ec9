/**
 * Stand-in for the vivo push SDK (not served): base of the app's push receiver. vivo's push service would
 * send the intents; the stand-in's format: extra "regId" (String) -> onReceiveRegId, extra "notification"
 * (UPSNotificationMessage) -> onNotificationMessageClicked.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REG_ID = "regId";
    public static final String EXTRA_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) onReceiveRegId(context, regId);
        Object msg = intent.getSerializableExtra(EXTRA_NOTIFICATION);
        if (msg instanceof UPSNotificationMessage) onNotificationMessageClicked(context, (UPSNotificationMessage) msg);
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
