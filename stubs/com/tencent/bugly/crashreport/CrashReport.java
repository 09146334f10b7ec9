/**
 * Stand-in for the Bugly crash-report SDK: the served SDK uploads crashes to its vendor's cloud,
 * which is not reached from here. This one records an uncaught exception in the log (tag
 * "CrashReport", with the app id it was initialised with) and then hands it on to the handler
 * that was installed before it.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof Recorder) {
            ((Recorder) current).appId = appId;
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Recorder(appId, current));
    }

    private static final class Recorder implements Thread.UncaughtExceptionHandler {
        String appId;
        final Thread.UncaughtExceptionHandler previous;

        Recorder(String appId, Thread.UncaughtExceptionHandler previous) {
            this.appId = appId;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            Log.e("CrashReport", "crash in " + thread.getName() + " (app " + appId + ")", error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
