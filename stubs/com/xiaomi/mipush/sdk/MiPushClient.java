/**
 * Stand-in for Xiaomi MiPush (not served; a service of Xiaomi's servers). Registration needs Xiaomi's push
 * server, which is out of reach here: nothing is registered, so no PushMessageReceiver ever hears back.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "registerPush: app id or app key is empty");
            return;
        }
        Log.w(TAG, "registerPush: Xiaomi push server not reachable, no registration id");
    }
}
