/**
 * Stand-in for the Meizu push SDK (not served; a service of Meizu's servers). Registration needs Meizu's
 * push service, which is out of reach here: nothing is registered, so no receiver ever hears back.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class PushManager {
    private static final String TAG = "MzPushManager";

    public static void register(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "register: app id or app key is empty");
            return;
        }
        Log.w(TAG, "register: Meizu push service not reachable, no push id");
    }
}
