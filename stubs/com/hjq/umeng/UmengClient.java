/**
 * Stand-in for the AndroidProject "umeng" module (com.hjq.umeng, not served on Maven Central):
 * WeChat/QQ sign-in and share. No vendor SDK or server is reachable here, so:
 * - sign-in needs the platform's app to be installed (PackageManager) and hands back an account id
 *   (openid) that is a random UUID kept per platform in SharedPreferences "umeng_standin", so every
 *   sign-in on this install with the same platform gives the same id;
 * - sharing hands the content to nobody and reports success once the content is checked.
 */
package com.hjq.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public final class UmengClient {

    private static final String PREFS = "umeng_standin";

    private static Application sApplication;

    private UmengClient() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** Whether the app that the platform needs is installed. */
    public static boolean isAppInstalled(Context context, Platform platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Signs in with the platform; the result reaches the listener on the main thread. */
    public static void login(Activity activity, final Platform platform, final UmengLogin.OnLoginListener listener) {
        checkInit();
        if (!isAppInstalled(activity, platform)) {
            post(() -> listener.onError(platform,
                    new IllegalStateException("The app for " + platform + " is not installed")));
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "openid_" + platform.name();
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, openId).apply();
        }
        final UmengLogin.LoginData data = new UmengLogin.LoginData(openId);
        post(() -> listener.onSucceed(platform, data));
    }

    /** Sign-in finishes without another Activity here, so there is no result to hand on. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void sharePic(Activity activity, final Platform platform, Bitmap bitmap,
                                final UmengShare.OnShareListener listener) {
        checkInit();
        if (bitmap == null || bitmap.isRecycled()) {
            post(() -> listener.onError(platform, new IllegalArgumentException("No picture to share")));
            return;
        }
        post(() -> listener.onSucceed(platform));
    }

    public static void shareVideo(Activity activity, final Platform platform, String url, String title,
                                  String image, final UmengShare.OnShareListener listener) {
        checkInit();
        if (TextUtils.isEmpty(url)) {
            post(() -> listener.onError(platform, new IllegalArgumentException("No video to share")));
            return;
        }
        post(() -> listener.onSucceed(platform));
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("UmengClient.init(Application) has not been called");
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
