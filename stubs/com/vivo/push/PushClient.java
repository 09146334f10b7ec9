/**
 * Stand-in for the vivo push SDK (not served; a service of vivo's servers). Push is supported only on vivo
 * devices (android.os.Build); even there vivo's push server is out of reach, so switching push on fails
 * and there is no registration id. States: 101 device not supported, 102 push server unreachable.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class PushClient {
    public static final int STATE_NOT_SUPPORTED = 101;
    public static final int STATE_SERVER_UNREACHABLE = 102;

    private static PushClient instance;
    private String regId;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    /** Would connect to the vivo push service; there is none here, so the registration id stays null. */
    public void initialize() {
        regId = null;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void turnOnPush(final IPushActionListener listener) {
        final int state = isSupport() ? STATE_SERVER_UNREACHABLE : STATE_NOT_SUPPORTED;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
    }

    /** The registration id, null until vivo's server gives one. */
    public String getRegId() {
        return regId;
    }
}
