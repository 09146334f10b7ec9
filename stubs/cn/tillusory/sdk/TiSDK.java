/**
 * Stand-in for the Tillusory beauty SDK (TiSDK; not served on any public registry): SDK
 * initialisation. init keeps the licence key exactly as the app passes it; the
 * stand-in neither checks nor unlocks anything with the key.
 */
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {

    private static String sKey;

    public static synchronized void init(String key, Context context) {
        sKey = key;
    }

    /** The key of the last init, or null before init (for tests). */
    public static synchronized String getKey() {
        return sKey;
    }
}
