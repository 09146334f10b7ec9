/** Stand-in for the ToastUtils library (com.hjq.toast, not served on Maven Central): toasts from any thread. */
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows android Toasts with the application context, on the main thread, one at a time (a new
 * toast replaces the one still showing). {@link #init(Application)} must be called first.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** A string resource; an id that is no string resource is shown as the number. */
    public static void show(int id) {
        Application application = checkInit();
        CharSequence text;
        try {
            text = application.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    /** Empty text is not shown; text longer than 20 characters stays up longer. */
    public static void show(CharSequence text) {
        final Application application = checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final CharSequence message = text;
        Runnable showing = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(application, message,
                    message.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showing.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showing);
        }
    }

    private static Application checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        return sApplication;
    }
}
