package com.selvelio.live.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvelio.live.AppTest;
import com.selvelio.live.ui.live.live.LiveActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.RoomHelper;
import com.tencent.imsdk.IMStandIn;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCStandIn;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the call tests share: users, the other side's IM messages, and clean-up of the call stand-ins. */
abstract class CallBase extends AppTest {

    static final String PW = "secret1";

    @After
    public void endCalls() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer enable clicks again
        if (RoomHelper.timer != null) RoomHelper.timer.cancel();
        RoomHelper.diamondDialog = null;
        TRTCCloud.destroySharedInstance();
        TRTCStandIn.reset();
    }

    /** A signed-in user (camera and microphone granted) with the given diamonds; returns its id. */
    static int user(boolean vip, long diamonds) {
        String phone = newUser(PW, false);
        int id = BACKEND.userIdByPhone(phone);
        if (vip) BACKEND.setVip(id, 1, 30);
        if (diamonds > 0) BACKEND.addDiamonds(id, diamonds);
        signIn(phone, PW);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return id;
    }

    /** The other side says something: a custom IM message (CustomMsg JSON) from user `from`. */
    static void deliver(int from, Object... fields) {
        JSONObject msg = new JSONObject(true);
        for (int i = 0; i + 1 < fields.length; i += 2) msg.put((String) fields[i], fields[i + 1]);
        deliver(from, msg);
    }

    static void deliver(int from, JSONObject msg) {
        msg.putIfAbsent("my_user_id", String.valueOf(from));
        assertTrue(IMStandIn.deliverCustom(String.valueOf(from), msg.toJSONString().getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The custom messages the app sent to `to`, oldest first. */
    static List<JSONObject> sent(int to) {
        List<JSONObject> out = new ArrayList<>();
        for (String json : IMStandIn.sentCustomJson(String.valueOf(to))) out.add(JSON.parseObject(json));
        return out;
    }

    static JSONObject lastSent(int to) {
        List<JSONObject> all = sent(to);
        assertFalse("nothing sent to " + to, all.isEmpty());
        return all.get(all.size() - 1);
    }

    static boolean sentType(int to, String type) {
        return lastOfType(to, type) != null;
    }

    static JSONObject lastOfType(int to, String type) {
        JSONObject last = null;
        for (JSONObject m : sent(to)) if (type.equals(m.getString("type"))) last = m;
        return last;
    }

    static ActivityController<LiveActivity> call;

    /** Opens the call screen as the system would, keeping its controller in `call`. */
    static LiveActivity openCall(Intent intent) {
        call = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        return call.get();
    }

    /** The next activity of that class the app started (others started before it are passed over). */
    static Intent started(Class<?> type) {
        Intent[] got = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return (got[0] = i) != null;
            }
            return false;
        });
        return got[0];
    }

    static boolean showing(Dialog d) {
        return d != null && d.isShowing();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits on real threads (java.util.Timer) longer than waitUntil allows. */
    static void await(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Room JSON of the host's room as enter_room gives it to the signed-in user. */
    static String enterRoom(int host) {
        JSONObject r = postLive("enter_room", "token", UserUtil.getToken(), "user_id", UserUtil.getUserId(), "host_id", String.valueOf(host));
        assertEquals(r.getString("msg"), 20000, (int) r.getInteger("code"));
        return r.getJSONArray("data").getJSONObject(0).toJSONString();
    }

    /** Taps the view showing `text` (or the nearest clickable view around it). */
    static void clickText(View root, String text) {
        advance(50); // a layout pass
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
