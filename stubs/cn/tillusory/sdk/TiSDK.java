/**
 * Stand-in for the Tillusory beauty SDK (TiSDK; not served on any public registry): SDK
 * initialisation, which is the SDK's licence check. The stand-in holds no licence, so it refuses
 * every key (logged once, as the SDK's own log would): no beauty effect is unlocked, and
 * TiSDKManager hands every frame through unchanged.
 */
package cn.tillusory.sdk;

import android.content.Context;
import android.util.Log;

public class TiSDK {

    private static boolean sRefusalLogged;

    public static synchronized void init(String key, Context context) {
        if (!sRefusalLogged) {
            sRefusalLogged = true;
            Log.e("TiSDK", "licence check failed: the key is refused, beauty effects stay locked");
        }
    }
}
