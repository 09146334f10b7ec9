package com.selvelio.live.utils.helper;

import android.os.SystemClock;

/**
 * Guards click handlers against repeated taps: a click within INTERVAL ms of the last accepted
 * click is reported as a double click.
 */
public final class DoubleClickHelper {

    private static final long INTERVAL = 500;

    // Starts one interval before time 0, so the very first click is always accepted.
    private static long sLastClickTime = -INTERVAL;

    private DoubleClickHelper() {
    }

    /**
     * True when the previous accepted click was less than INTERVAL ms ago (the click should be
     * ignored); otherwise records this click and returns false.
     */
    public static synchronized boolean isOnDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock that went back (a restarted test clock) never counts as a double click.
        if (now >= sLastClickTime && now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
