package com.selvelio.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.selvelio.backend.BackendServer;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.tencent.imsdk.IMStandIn;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's tests: the backend stand-in runs on loopback and both base URLs point at it
 * before the real Application (MyApplication, from the manifest) is created for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer BACKEND = BackendServer.start();

    static {
        System.setProperty("live.api.host", BACKEND.liveUrl());
        System.setProperty("agency.api.host", BACKEND.agencyUrl());
    }

    /**
     * On a device each start of the app is a new process; Robolectric keeps one process for all
     * tests, so the per-process state of the libraries is reset after each test.
     */
    @After
    public void resetProcessState() throws Exception {
        IMStandIn.reset();
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        spUtils.setAccessible(true);
        ((Map<?, ?>) spUtils.get(null)).clear();
        setStatic(EventBus.class.getName(), "defaultInstance", null);
        setStatic(DoubleClickHelper.class.getName(), "sLastClickTime", Long.MIN_VALUE / 2);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        UserUtil.userData = null;
        MyApplication.liveDialog = null;
        MyApplication.inviteJoinDialog = null;
        MyApplication.redPacketDialog = null;
        MainActivity.redPacketDialog = null;
        MyApplication.myTimer = null;
        MyApplication.isLiving = false;
        setStatic("com.welvavex.xmagency.util.SPUtil", "userBean", null);
        com.welvavex.xmagency.util.FastClickUtil.Companion.setLastClickTime(Long.MIN_VALUE / 2);
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static int phones = 0;

    /** A new user of the backend stand-in with a fresh phone number; returns the phone. */
    protected static String newUser(String password, boolean host) {
        String phone = String.format("1361%07d", (System.nanoTime() / 1000 + phones++) % 10_000_000);
        BACKEND.createUser(phone, password, host);
        return phone;
    }

    /** A form POST to the live backend, as EasyHttp sends it; returns the answer's envelope. */
    protected static JSONObject postLive(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(BACKEND.liveUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Puts a session in place the way the login code does (LoginModel: login, then the user sig,
     * the IM login and user_center): a real login request to the stand-in, then the same
     * UserUtil calls. The privacy agreement counts as given.
     */
    protected static UserData signIn(String phone, String password) {
        JSONObject login = postLive("login", "iphone", phone, "password", password, "registration_id", "");
        JSONObject data = login.getJSONObject("data");
        String userId = data.getString("user_id");
        String token = data.getString("token");
        UserUtil.setAgree(true);
        UserUtil.setPhone(phone);
        UserUtil.setUserId(userId);
        UserUtil.setToken(token);
        MyApplication.initHttp();
        String sig = postLive("get_usersig", "token", token, "user_id", userId, "userID", userId).getString("data");
        TUIKit.login(userId, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        String users = postLive("user_center", "token", token, "user_id", userId).getString("data");
        UserData me = JSON.parseArray(users, UserData.class).get(0);
        UserUtil.saveUser(me);
        return me;
    }

    /** Runs the main looper (and lets background HTTP calls finish) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for a shown dialog that holds the given view (several dialogs may be showing). */
    protected static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        waitUntil("dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Moves the main looper's clock forward, running what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started (from any context), as the app started it. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
