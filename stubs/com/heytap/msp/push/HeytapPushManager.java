/**
 * Stand-in for the OPPO/Heytap push SDK (not served; a service of OPPO's servers). Push is supported only
 * on OPPO, realme and OnePlus devices (android.os.Build); even there OPPO's push server is out of reach, so
 * register reports failure (responseCode -1, no register id) to the callback on the main thread.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static final String TAG = "HeytapPushManager";
    public static final int CODE_FAILED = -1;

    private static Context appContext;
    private static boolean debug;

    public static void init(Context context, boolean debugMode) {
        appContext = context.getApplicationContext();
        debug = debugMode;
    }

    public static boolean isSupportPush() {
        for (String b : new String[]{"oppo", "realme", "oneplus"}) {
            if (b.equalsIgnoreCase(Build.BRAND) || b.equalsIgnoreCase(Build.MANUFACTURER)) return true;
        }
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        if (!isSupportPush() || callback == null) return;
        if (debug) {
            Log.d(TAG, TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)
                    ? "register: app key or secret is empty" : "register: OPPO push server not reachable");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(CODE_FAILED, null));
    }

    /** On OPPO's system a dialog would ask; here it only reports whether notifications are allowed. */
    public static void requestNotificationPermission() {
        if (appContext == null) return;
        boolean enabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled();
        Log.i(TAG, "notifications " + (enabled ? "enabled" : "disabled"));
    }
}
