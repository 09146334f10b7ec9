/**
 * Stand-in for the JVerification SDK (cn.jiguang.verifysdk, not served on Maven Central): one-key
 * login with the SIM's phone number. No operator gateway is reachable here.
 *
 * Token format (for the backend stand-in): a successful loginAuth hands back the login token
 *   "jv-" + deviceId
 * where deviceId is a random 32-hex-digit id made once per install and kept in SharedPreferences
 * "jverify_standin" under "device_id". The same install always gets the same token; the backend
 * maps a token to a phone number (one number per device id) in place of the operator's lookup.
 * The operator reported is "CM".
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class JVerificationInterface {

    /** Success code of loginAuth. */
    static final int CODE_LOGIN_SUCCESS = 6000;
    /** Failure code of loginAuth (here: init was not called). */
    static final int CODE_LOGIN_FAILED = 6001;

    private static final String TAG = "JVerification";
    private static final String PREFS = "jverify_standin";
    private static final String KEY_DEVICE_ID = "device_id";

    private static volatile Context sContext;
    private static volatile boolean sDebug;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDebug) {
            Log.d(TAG, "init");
        }
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** The look of the authorisation page (the stand-in shows no page). */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /**
     * Gets a login token for this device's number; the result reaches the listener on the main
     * thread. {@code autoFinish} (close the page after login) has no page to close here.
     */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        final Context app = sContext;
        Handler main = new Handler(Looper.getMainLooper());
        if (app == null) {
            main.post(() -> listener.onResult(CODE_LOGIN_FAILED, "JVerification is not initialised", null));
            return;
        }
        final String token = "jv-" + deviceId(app);
        if (sDebug) {
            Log.d(TAG, "loginAuth -> " + token);
        }
        main.post(() -> listener.onResult(CODE_LOGIN_SUCCESS, token, "CM"));
    }

    private static synchronized String deviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
