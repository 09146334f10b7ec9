/*
 * Drives the host's side of a call: a signed-in host goes online from the Mine tab, while other
 * users, never signed in here, act through backend posts made with their own tokens and through IM
 * messages delivered from their ids. A request that arrives while the main screen is in front
 * shows MyApplication's liveDialog; hostInCall skips that dialog by opening LiveActivity with the
 * room and the caller's request, as after an accept, and then puts the caller in the TRTC room.
 * Tests read what the host app sent each caller with lastSent and check the room status kept by
 * BACKEND: 1 online, 2 in a call, 5 offline.
 */
package com.selvelio.live.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.live.live.LiveActivity;
import com.selvelio.live.ui.live.openlive.OpenLiveActivity;
import com.selvelio.live.ui.mine.center.MineFragment;
import com.selvelio.live.ui.mine.userinfo.UserInfoActivity;
import com.selvelio.live.ui.mine.videoprice.VideoPriceActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.tencent.trtc.TRTCStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** live: the host's side; callers are played through the IM and TRTC stand-ins. */
public class HostTest extends CallBase {

    /** A signed-in host (room closed) with camera and microphone granted; returns its id. */
    static int hostUser() {
        String phone = newUser(PW, true);
        signIn(phone, PW);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return BACKEND.userIdByPhone(phone);
    }

    /** The app's main screen on its Mine tab, loaded. */
    static ActivityController<MainActivity> mine() {
        SPUtils.getInstance().put("guide", true);
        // getMain(4) routes to the main screen on its Mine tab; the started intent is then used to
        // build and set up the activity.
        ARouter.getInstance().build(ARouteConfig.getMain(4)).navigation();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        MineFragment mine = main.get().mMineFragment;
        // The tab is ready only once its user and category list have loaded; switchStatus taps a
        // category by its text.
        waitUntil("mine tab", () -> mine.user != null && !mine.cateList.isEmpty());
        return main;
    }

    static View mineView(MainActivity main, int id) {
        // The views belong to the Mine fragment, so they are looked up in the fragment's view, not
        // the activity's layout.
        return main.mMineFragment.getView().findViewById(id);
    }

    /** The status switch of the Mine tab: online in a category, or offline. */
    static void switchStatus(MainActivity main, String category) {
        // Opens the status dialog, picks online or offline and, for online, taps the category by
        // its text; after tv_ensure the local status turns 1 for online or 5 for offline once the
        // backend answers.
        advance(600);
        mineView(main, R.id.ll_status).performClick();
        Dialog d = latestDialog();
        d.findViewById(category != null ? R.id.ll_online : R.id.ll_offline).performClick();
        if (category != null) clickText(d.getWindow().getDecorView(), category);
        d.findViewById(R.id.tv_ensure).performClick();
        waitUntil("room status", () -> UserUtil.getRoomStatus() == (category != null ? 1 : 5));
    }

    /** The call request a user sends (RoomHelper: IM "1" after enter_room). */
    static JSONObject joinMsg(int caller) {
        // Built as the caller's app would send it, with gif_url as "caller" plus the id and the
        // caller's user JSON from the backend; new JSONObject(true) keeps the keys in insertion
        // order.
        return new JSONObject(true).fluentPut("type", "1").fluentPut("content", "发起连麦").fluentPut("currentPage", "5")
                .fluentPut("my_user_id", String.valueOf(caller)).fluentPut("gif_url", "caller" + caller)
                .fluentPut("user_info", JSON.parseObject(BACKEND.userJson(caller)));
    }

    /** Another user calls the host: enters its room and sends the request. */
    static int callIn(int host) {
        // The caller first enters the host's room on the backend, then sends its request over IM.
        int caller = otherUser();
        postLive("enter_room", "token", BACKEND.tokenFor(caller), "user_id", String.valueOf(caller), "host_id", String.valueOf(host));
        deliver(caller, joinMsg(caller));
        return caller;
    }

    /** The host in a call with `caller`, opened as MyApplication opens it after an accept. */
    static LiveActivity hostInCall(int host, int caller) {
        // The room is reopened first, because a host account from hostUser starts with its room
        // closed.
        BACKEND.setRoomStatus(host, 1);
        postLive("enter_room", "token", BACKEND.tokenFor(caller), "user_id", String.valueOf(caller), "host_id", String.valueOf(host));
        // get_room with the host's own token returns the room JSON the call screen needs under
        // "room_data".
        JSONObject room = postLive("get_room", "token", UserUtil.getToken(), "user_id", UserUtil.getUserId()).getJSONArray("data").getJSONObject(0);
        // The intent carries both the room and the caller's request, as MyApplication's start
        // after an accept does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("room_data", room.toJSONString()).putExtra("room_msg", joinMsg(caller).toJSONString());
        LiveActivity live = openCall(intent);
        // Opening sends the agree "100" to the caller; waiting for it makes sure the accept path
        // has run.
        waitUntil("caller told", () -> sentType(caller, "100"));
        // The caller joins the room id from get_room and publishes video; the advance lets the
        // TRTC events reach the host screen.
        TRTCStandIn.enterRoom(room.getIntValue("id"), String.valueOf(caller));
        TRTCStandIn.publishVideo(room.getIntValue("id"), String.valueOf(caller), true);
        advance(100);
        return live;
    }

    /**
     * A plain user never signed in here; tests act for it through BACKEND.tokenFor and deliver.
     */
    static int otherUser() {
        return BACKEND.userIdByPhone(newUser(PW, false));
    }

    @Test
    public void hostGoesOnlineInACategoryThenOffline() {
        int me = hostUser();
        MainActivity main = mine().get();
        // Going online in the tapped category sets the room to 1, and another user then finds the
        // host in class_room_list for class_id 2; going offline sets 5.
        switchStatus(main, "才艺");
        assertEquals(1, BACKEND.roomStatus(me));
        JSONObject talent = postLive("class_room_list", "token", BACKEND.tokenFor(otherUser()), "class_id", "2");
        assertTrue(talent.getJSONObject("data").getJSONArray("data").toJSONString().contains("\"host_id\":" + me));
        switchStatus(main, null);
        assertEquals(5, BACKEND.roomStatus(me));
    }

    @Test
    public void hostAcceptsACallFromTheMainScreen() {
        int me = hostUser();
        MainActivity main = mine().get();
        switchStatus(main, "颜值");
        // A request while the main screen is in front shows MyApplication.liveDialog, and
        // tx_ensure accepts it.
        int caller = callIn(me);
        Dialog ask = MyApplication.liveDialog;
        assertTrue(showing(ask));
        advance(600);
        ask.findViewById(R.id.tx_ensure).performClick();
        // The accept opens LiveActivity as host, sends "100", records the caller in mSeeId, marks
        // the room 2, and joins TRTC with custom video capture.
        LiveActivity live = openCall(started(LiveActivity.class));
        waitUntil("caller told", () -> sentType(caller, "100"));
        assertTrue(live.isHost);
        assertEquals(String.valueOf(caller), live.mSeeId);
        assertEquals(2, BACKEND.roomStatus(me));
        waitUntil("in the TRTC room", () -> live.mTRTCCloud != null && live.mTRTCCloud.isInRoom());
        assertTrue(live.mTRTCCloud.isCustomVideoCaptureEnabled());
    }

    @Test
    public void hostRefusesMissesOrIsBusy() {
        int me = hostUser();
        ActivityController<MainActivity> main = mine();
        switchStatus(main.get(), "颜值");
        int refused = callIn(me);
        advance(600);
        // tx_cancel refuses, sending "101" to that caller.
        MyApplication.liveDialog.findViewById(R.id.tx_cancel).performClick();
        assertEquals("101", lastSent(refused).getString("type"));

        int cancelled = callIn(me);
        Dialog ask = MyApplication.liveDialog;
        // A "70" from the caller withdraws the request: the dialog closes and MyApplication drops
        // its reference.
        deliver(cancelled, "type", "70", "currentPage", "1");
        assertFalse(showing(ask));
        assertNull(MyApplication.liveDialog);

        int missed = callIn(me);
        // Left alone, the dialog refuses by itself after 20 s on a real timer, hence await on the
        // wall clock with a 25 s limit.
        await("20 s auto-refusal", 25_000, () -> sentType(missed, "101"));
        assertNull(MyApplication.liveDialog);

        // With the main screen stopped, a new request is answered "102" at once and no dialog is
        // shown.
        main.pause().stop();
        int late = callIn(me);
        assertEquals("102", lastSent(late).getString("type"));
        assertNull(MyApplication.liveDialog);
    }

    @Test
    public void forcedJoinRelaysLocksOrSwapsTheUser() {
        int me = hostUser();
        int first = otherUser(), second = otherUser(), third = otherUser();
        LiveActivity live = hostInCall(me, first);
        // During a call a "71" from another user is relayed to the connected user with the
        // newcomer's id in my_user_id.
        deliver(second, "type", "71", "gif_url", "second", "currentPage", "5");
        JSONObject relayed = lastSent(first);
        assertEquals("71", relayed.getString("type"));
        assertEquals(String.valueOf(second), relayed.getString("my_user_id"));

        // The connected user's paid refusal ("72", game_index "1") goes on to the newcomer and
        // locks the room for 60 s, so a third user's "71" gets the lock text.
        deliver(first, "type", "72", "game_index", "1", "content", "拒绝强制连麦");
        assertEquals("1", lastSent(second).getString("game_index"));
        deliver(third, "type", "71", "gif_url", "third");
        assertEquals("房间已锁定，60S内不被抢麦", lastSent(third).getString("content"));
        // A "71" from the user already connected is simply agreed.
        deliver(first, "type", "71", "gif_url", "first");
        assertEquals("the connected user asking again is agreed", "100", lastSent(first).getString("type"));

        // A minute earlier means the 60 s lock is over, so the next "71" is relayed again.
        live.lockJoinTime -= 60_000; // the lock reads the wall clock
        deliver(second, "type", "71", "gif_url", "second");
        // The connected user has 25 s to answer: at 24 s nothing else has gone out, and at 25 s it
        // gets "103" while the newcomer gets "72" with game_index "2" and becomes mSeeId.
        advance(24_000);
        assertEquals("71", lastSent(first).getString("type"));
        advance(1_000);
        assertEquals("103", lastSent(first).getString("type"));
        JSONObject agreed = lastSent(second);
        assertEquals("72", agreed.getString("type"));
        assertEquals("2", agreed.getString("game_index"));
        assertEquals(String.valueOf(second), live.mSeeId);
    }

    @Test
    public void giftCountdownRunsUntilAGiftOrZero() {
        int me = hostUser();
        int caller = otherUser();
        LiveActivity live = hostInCall(me, caller);
        advance(600);
        // ivGifTime starts the gift countdown, sending "60" to the caller and showing tvGifTime.
        live.ivGifTime.performClick();
        assertEquals("60", lastSent(caller).getString("type"));
        assertEquals(View.VISIBLE, live.tvGifTime.getVisibility());
        advance(10_000);
        // A gift "2" from the caller stops the countdown, enables the button again and is added to
        // the chat; giftImg hides again because the gif file is not found.
        deliver(caller, "type", "2", "gif_url", BACKEND.fileUrl("rose.gif"), "gift_num", "1", "content", "1个玫瑰");
        assertEquals(View.GONE, live.tvGifTime.getVisibility());
        waitUntil("gif played (here: not found) and hidden", () -> live.giftImg.getVisibility() == View.GONE);
        assertTrue(live.ivGifTime.isEnabled());
        assertEquals("1个玫瑰", live.mAdapter.getItem(live.mAdapter.getItemCount() - 1).getContent());

        advance(600);
        // Without a gift the countdown runs 60 s with the button disabled; past that it is enabled
        // again and tvGifTime hidden.
        live.ivGifTime.performClick();
        advance(59_000);
        assertFalse(live.ivGifTime.isEnabled());
        advance(2_000);
        assertTrue(live.ivGifTime.isEnabled());
        assertEquals(View.GONE, live.tvGifTime.getVisibility());
    }

    @Test
    public void hostSideCallEndsWhenTheUserLeavesOrTheAppGoesToTheBackground() {
        int me = hostUser();
        int caller = otherUser();
        LiveActivity live = hostInCall(me, caller);
        // A "4" from the caller ends the host's call: custom capture stops sending, the host
        // answers "5", leaves TRTC and its room returns to 1.
        deliver(caller, "type", "4", "content", "退出房间");
        waitUntil("call ended", live::isFinishing);
        assertFalse(live.mCustomCapture.mIsSending);
        assertEquals("5", lastSent(caller).getString("type"));
        assertFalse(live.mTRTCCloud.isInRoom());
        assertEquals(1, BACKEND.roomStatus(me));
        // The first call screen is torn down before the next call reuses the static controller.
        call.pause().stop().destroy();

        int next = otherUser();
        LiveActivity second = hostInCall(me, next);
        // Stopping the call screen, with no user leaving, also ends the call and sends "5" to the
        // caller.
        call.pause().stop();
        waitUntil("call ended in the background", second::isFinishing);
        assertEquals("5", lastSent(next).getString("type"));
    }

    /**
     * Reaches OpenLiveActivity from the host's own profile through its open_live button.
     */
    static OpenLiveActivity openLive() {
        ARouter.getInstance().build(ARouteConfig.getUserInfo(UserUtil.getUserId())).navigation();
        View profile = open(started(UserInfoActivity.class)).findViewById(R.id.open_live);
        advance(600);
        profile.performClick();
        return open(started(OpenLiveActivity.class));
    }

    @Test
    public void hostSetsUpTheWheelAndSeesTheUsersSpin() {
        int me = hostUser();
        OpenLiveActivity setup = openLive();
        advance(600);
        // first_turn opens the round-1 rule dialog, where five prize fields and a price of 30 are
        // filled in and saved.
        setup.findViewById(R.id.first_turn).performClick();
        Dialog rule = latestDialog();
        int[] fields = {R.id.content_1, R.id.content_2, R.id.content_3, R.id.content_4, R.id.content_5};
        for (int i = 0; i < fields.length; i++) ((EditText) rule.findViewById(fields[i])).setText("奖" + i);
        ((EditText) rule.findViewById(R.id.game_diamond)).setText("30");
        rule.findViewById(R.id.save).performClick();
        // showedToast checks every toast shown so far, not only the latest.
        waitUntil("saved", () -> ShadowToast.showedToast("设置成功")); // the first round-1 load may answer later
        setup.finish();
        // A fresh setup screen loads round 1 again from the backend, which now reports lun_first
        // and the price 30.
        OpenLiveActivity again = openLive();
        waitUntil("round 1 shown", () -> again.lun_first);
        assertEquals("30", again.game_first.getPrice());

        int caller = otherUser();
        LiveActivity live = hostInCall(me, caller);
        // A "3" from the caller carries the prizes and game_index and opens the wheel on the host
        // side.
        deliver(caller, "type", "3", "content", "奖0,奖1,奖2,奖3,奖4", "game_index", "2", "gif_url", "caller");
        Dialog pan = latestDialog();
        assertTrue(showing(pan));
        // The wheel spins on looper time, so each poll advances 500 ms while await bounds the
        // whole spin by 10 s of wall time; it ends with a type "3" item in the chat.
        await("wheel spun and closed", 10_000, () -> {
            advance(500);
            return !showing(pan);
        });
        assertEquals("3", live.mAdapter.getItem(live.mAdapter.getItemCount() - 1).getType());
    }

    @Test
    public void hostOpensTheRoomAfterSharingOrCancelling() {
        int me = hostUser();
        OpenLiveActivity open = openLive();
        advance(600);
        // live_now asks for a share first; with no WeChat the share fails, the setup screen stays
        // and the room stays closed (5).
        open.findViewById(R.id.live_now).performClick();
        waitUntil("share dialog", () -> showing(latestDialog()) && latestDialog().findViewById(R.id.share_wechat) != null);
        latestDialog().findViewById(R.id.share_wechat).performClick();
        waitUntil("no WeChat", () -> RuntimeEnvironment.getApplication().getString(R.string.no_wechat).equals(toast()));
        assertFalse(open.isFinishing());
        assertEquals(5, BACKEND.roomStatus(me));

        // With the WeChat package present, sharing opens the room: the screen finishes and both
        // the backend and the local status become 1.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        advance(600);
        open.findViewById(R.id.live_now).performClick();
        waitUntil("share dialog", () -> showing(latestDialog()) && latestDialog().findViewById(R.id.share_wechat) != null);
        latestDialog().findViewById(R.id.share_wechat).performClick();
        waitUntil("room open", open::isFinishing);
        assertEquals(1, BACKEND.roomStatus(me));
        assertEquals(1, UserUtil.getRoomStatus());

        // The room is closed again so the cancel case starts from 5; cancelling the share opens
        // the room too.
        BACKEND.setRoomStatus(me, 5);
        OpenLiveActivity cancelled = openLive();
        advance(600);
        cancelled.findViewById(R.id.live_now).performClick();
        waitUntil("share dialog", () -> showing(latestDialog()) && latestDialog().findViewById(R.id.share_cancel) != null);
        latestDialog().findViewById(R.id.share_cancel).performClick();
        waitUntil("room open", cancelled::isFinishing);
        assertEquals(1, BACKEND.roomStatus(me));
    }

    @Test
    public void quickMatchInvitesEveryIdleUser() {
        int me = hostUser();
        int idle = otherUser();
        // login_status 1 marks the other user as idle, the target of a quick-match invite.
        postLive("login_status", "token", BACKEND.tokenFor(idle), "user_id", String.valueOf(idle), "status", "1");
        MainActivity main = mine().get();
        advance(600);
        // While the host is offline, open_live on the Mine tab only shows a toast.
        mineView(main, R.id.open_live).performClick();
        assertEquals("请切换空闲状态", toast());
        switchStatus(main, "颜值");
        advance(600);
        // Once online, the same button sends invite "1000" with host_id to the idle user.
        mineView(main, R.id.open_live).performClick();
        waitUntil("invites sent", () -> "已发送速配邀请".equals(toast()));
        JSONObject invite = lastSent(idle);
        assertEquals("1000", invite.getString("type"));
        assertEquals(String.valueOf(me), invite.getString("host_id"));
    }

    @Test
    public void hostPicksAPriceTierItQualifiesFor() {
        int me = hostUser();
        MainActivity main = mine().get();
        advance(600);
        // mine_solj opens the price tiers; the wait for four child views makes sure the list has
        // loaded.
        mineView(main, R.id.mine_solj).performClick();
        VideoPriceActivity price = open(started(VideoPriceActivity.class));
        waitUntil("tiers", () -> price.rvLevel.getChildCount() == 4);
        // The first tier needs 10 followers, so the tap is refused and its state stays 0.
        price.rvLevel.getChildAt(0).performClick();
        waitUntil("refused", () -> toast() != null && toast().startsWith("需要10个粉丝"));
        assertEquals(0, price.videoPriceAdapter.getItem(0).getState());

        // Ten new users follow the host, and the first also posts the host's invite code.
        String code = BACKEND.inviteCode(me);
        for (int i = 0; i < 10; i++) {
            String token = BACKEND.tokenFor(otherUser());
            postLive("follow", "token", token, "followed_user_id", String.valueOf(me));
            if (i == 0) postLive("inviteCode", "token", token, "code", code);
        }
        // Now the tap turns the tier on (state 1) and sets the host's room_price to 10.
        price.rvLevel.getChildAt(0).performClick();
        waitUntil("tier on", () -> price.videoPriceAdapter.getItem(0).getState() == 1);
        assertEquals(10, JSON.parseObject(BACKEND.userJson(me)).getIntValue("room_price"));
    }
}
