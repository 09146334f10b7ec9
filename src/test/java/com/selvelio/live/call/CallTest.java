/*
 * Drives the caller's side of a call end to end: a signed-in user taps a host's profile call
 * button, the app checks its gates (price dialog, balance, room status, permissions, the non-VIP
 * share), sends IM type "1", and CallActivity waits until the host's IM reply opens LiveActivity.
 * The host never runs here; each test plays it by delivering custom IM messages with deliver and
 * by moving its TRTC presence through TRTCStandIn, while BACKEND sets up rooms and reads wallets
 * to check charges. The helpers build on one another in order: waiting opens the wait screen,
 * agreed turns an IM "100" into a joined LiveActivity, and inCall adds the host's published video.
 * Room status 1 is an idle host, 2 a busy one and 5 a closed room, as the assertions use them.
 */
package com.selvelio.live.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.ui.live.call.CallActivity;
import com.selvelio.live.ui.live.live.LiveActivity;
import com.selvelio.live.ui.mine.userinfo.UserInfoActivity;
import com.selvelio.live.ui.mine.wallet.WalletActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.RoomHelper;
import com.tencent.trtc.TRTCStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** live: the caller's side of a paid call; the host is played through the IM and TRTC stand-ins. */
public class CallTest extends CallBase {

    /** Opens the host's profile as the lists do and taps its call button. */
    static UserInfoActivity tapCall(int host) {
        // The profile is reached through its ARouter route, as list screens reach it; started then
        // picks the resulting intent off the shadow application's queue.
        ARouter.getInstance().build(ARouteConfig.getUserInfo(String.valueOf(host))).navigation();
        UserInfoActivity profile = open(started(UserInfoActivity.class));
        // userData is set only once the profile request has answered; tapping earlier would act on
        // a profile with no host data.
        waitUntil("profile", () -> profile.userData != null);
        // As before most taps in these tests, time moves on first so the click debouncing
        // mentioned in endCalls accepts the tap.
        advance(600);
        profile.openLive.performClick();
        return profile;
    }

    /** Calls a free idle host from its profile; returns the waiting screen. */
    static CallActivity callFree(int host) {
        tapCall(host);
        // With a price of 0 no price dialog appears, so the tap alone sends the call request "1"
        // to the host.
        waitUntil("call request", () -> sentType(host, "1"));
        return open(started(CallActivity.class));
    }

    /** The call screen RoomHelper opens, as it opens it (the room JSON under "room_data"). */
    static CallActivity waiting(int host) {
        // The intent is built by hand so tests that only need a waiting caller skip the profile
        // and its gates; enterRoom also registers the caller in the host's room on the backend.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class);
        intent.putExtra("room_data", enterRoom(host));
        return open(intent);
    }

    /** The host agrees (IM "100"): the call screen opens the call. */
    static LiveActivity agreed(int host) {
        // Posted with the host's token, because the app signed in here is the caller's.
        postLive("get_room", "token", BACKEND.tokenFor(host), "user_id", String.valueOf(host)); // the host's app, on accepting
        // The agree carries currentPage "5", the same value the call request sends.
        deliver(host, "type", "100", "currentPage", "5");
        // openCall keeps the controller in the static call field, so a test can later drive it
        // through pause, stop and destroy.
        LiveActivity live = openCall(started(LiveActivity.class));
        // Joining is asynchronous: right after setup mTRTCCloud may still be null, so the wait
        // checks both.
        waitUntil("in the TRTC room", () -> live.mTRTCCloud != null && live.mTRTCCloud.isInRoom());
        return live;
    }

    /** A signed-in user in a call with a free idle host (the host's TRTC side publishes video). */
    static LiveActivity inCall(int host) {
        LiveActivity live = agreed(host);
        // The host's TRTC side enters the same room id the caller joined and publishes video; the
        // caller's listeners get these events only once the main looper is idled below.
        TRTCStandIn.enterRoom(live.mRoomData.getId(), String.valueOf(host));
        TRTCStandIn.publishVideo(live.mRoomData.getId(), String.valueOf(host), true);
        shadowOf(Looper.getMainLooper()).idle();
        return live;
    }

    /** A host of the backend (not signed in here) whose room has the given status and price. */
    static int host(int status, int price) {
        // The true flag of newUser makes a host account; it is not signed in, so the signed-in
        // user of the test stays the caller.
        int id = BACKEND.userIdByPhone(newUser(PW, true));
        BACKEND.setRoomStatus(id, status);
        BACKEND.setRoomPrice(id, price);
        return id;
    }

    @Test
    public void paidCallToIdleHostStartsAfterPriceConfirmAndHostAgree() {
        // A VIP caller with 100 diamonds against an idle host at 10 per minute.
        int me = user(true, 100);
        int host = host(1, 10);
        tapCall(host);
        waitUntil("price dialog", () -> showing(RoomHelper.diamondDialog));
        advance(600);
        // Confirming the price sends the call request; the assertions below read it as the last
        // message sent to the host.
        RoomHelper.diamondDialog.findViewById(R.id.tx_ensure).performClick();

        JSONObject join = lastSent(host);
        assertEquals("1", join.getString("type"));
        assertEquals("5", join.getString("currentPage"));
        assertEquals(String.valueOf(me), join.getString("my_user_id"));
        // In a call request gif_url carries the caller's nickname.
        assertEquals(UserUtil.getUser().getNickname(), join.getString("gif_url"));
        CallActivity call = open(started(CallActivity.class));
        LiveActivity live = agreed(host);
        // The wait screen finishes once the host's agree opens the call.
        assertTrue(call.isFinishing());
        assertEquals(live.mRoomData.getId(), live.mTRTCCloud.getParams().roomId);
        assertEquals(String.valueOf(me), live.mTRTCCloud.getParams().userId);
        assertTrue(live.mTRTCCloud.isLocalPreviewStarted());
        // 100 diamonds less one minute at a price of 10 leaves 90, charged once the call is live.
        waitUntil("first minute charged", () -> BACKEND.wallet(me) == 90);
    }

    @Test
    public void callGatesStopBeforeTheHostIsAsked() {
        // Only 5 diamonds, less than every fee met below.
        user(true, 5);
        // pricey costs 10 per minute; busy is in a call (2) with no price; offline has its room
        // closed (5).
        int pricey = host(1, 10), busy = host(2, 0), offline = host(5, 0);
        tapCall(pricey);
        waitUntil("price dialog", () -> showing(RoomHelper.diamondDialog));
        advance(600);
        RoomHelper.diamondDialog.findViewById(R.id.tx_ensure).performClick();
        // 10 per minute against 5 diamonds is refused with a toast before anything is sent, and
        // the wallet screen opens.
        assertEquals("您的余额不足，请充值", toast());
        started(WalletActivity.class);

        // Resetting the toasts keeps the next wait from matching the toast this case already
        // showed.
        ShadowToast.reset();
        tapCall(busy);
        // A busy free host offers a forced join with an entry fee (10 in
        // forcedJoinOfBusyFreeHostPaysTheEntryFee), so 5 diamonds send the user to the wallet here
        // too.
        waitUntil("wallet for a forced join", () -> "您的余额不足，请充值".equals(toast()));
        started(WalletActivity.class);
        tapCall(offline);
        waitUntil("closed room", () -> "房间已关闭，暂无主播".equals(toast()));
        // None of the gates let a call request ("1") or a forced join ("71") reach a host.
        assertFalse(sentType(pricey, "1") || sentType(busy, "71"));

        // With its local status at 1 the user counts as an online host, and the tap is refused
        // with the forbid_video toast.
        UserUtil.setRoomStatus(1); // as if the user were an online host
        tapCall(pricey);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forbid_video), toast());

        // Status 5 makes the user offline again, so the next tap reaches the permission check.
        UserUtil.setRoomStatus(5);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without camera and microphone the tap is refused before any price dialog appears.
        tapCall(pricey);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.refuse_camera), toast());
        assertFalse(showing(RoomHelper.diamondDialog));
    }

    @Test
    public void unansweredPriceDialogClosesItselfAfterTenSeconds() {
        user(true, 100);
        int host = host(1, 10);
        tapCall(host);
        waitUntil("price dialog", () -> showing(RoomHelper.diamondDialog));
        // The price dialog counts down on a real java.util.Timer, so await sleeps on the wall
        // clock for up to 12 s; the dialog closes by itself and no request "1" is sent.
        await("countdown", 12000, () -> !showing(RoomHelper.diamondDialog));
        assertFalse(sentType(host, "1"));
    }

    @Test
    public void nonVipSharesBeforeCalling() {
        // A non-VIP caller with no diamonds, calling a free idle host.
        int me = user(false, 0);
        int host = host(1, 0);
        tapCall(host);
        // Instead of the call a non-VIP gets a share dialog, told apart from other dialogs by its
        // share_wechat view.
        waitUntil("share dialog", () -> showing(latestDialog()) && latestDialog().findViewById(R.id.share_wechat) != null);
        Dialog share = latestDialog();
        advance(600);
        share.findViewById(R.id.share_wechat).performClick();
        // With no WeChat package present the share fails with a toast and no call request is sent.
        waitUntil("no WeChat", () -> RuntimeEnvironment.getApplication().getString(R.string.no_wechat).equals(toast()));
        assertFalse(sentType(host, "1"));

        // A package named com.tencent.mm in the shadow package manager makes WeChat appear
        // installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tapCall(host);
        // latestDialog() != share makes the wait match a new dialog rather than the first one.
        waitUntil("share dialog again", () -> latestDialog() != share && showing(latestDialog())
                && latestDialog().findViewById(R.id.share_wechat) != null);
        advance(600);
        latestDialog().findViewById(R.id.share_wechat).performClick();
        waitUntil("share reported", () -> RuntimeEnvironment.getApplication().getString(R.string.share_success).equals(toast()));
        assertFalse("the call is not retried", sentType(host, "1"));

        // After a reported share the same tap goes straight to the call request, so sharing
        // unlocks calling for this non-VIP user.
        callFree(host);
        assertEquals(String.valueOf(me), lastSent(host).getString("my_user_id"));
    }

    @Test
    public void forcedJoinOfBusyFreeHostPaysTheEntryFee() {
        // A VIP with 100 diamonds against a busy host whose price is 0.
        int me = user(true, 100);
        int host = host(2, 0);
        tapCall(host);
        waitUntil("force dialog", () -> showing(latestDialog()) && latestDialog().findViewById(R.id.tx_enforce) != null);
        advance(600);
        // tx_enforce picks the forced join, which sends IM "71" instead of "1".
        latestDialog().findViewById(R.id.tx_enforce).performClick();
        assertEquals("71", lastSent(host).getString("type"));
        CallActivity call = open(started(CallActivity.class));
        // A forced-join wait has no cancel button and ignores back, so the caller can only wait
        // for the answer relayed from the host.
        assertEquals(View.GONE, call.findViewById(R.id.tx_cancel).getVisibility());
        call.onBackPressed();
        assertFalse("back is ignored", call.isFinishing());

        // In a "72" answer game_index "2" means the connected user yielded; "1" means it refused,
        // as forcedJoinRefusedEndsTheWait shows.
        deliver(host, "type", "72", "game_index", "2");
        Intent live = started(LiveActivity.class);
        // The call screen is started with the int extra "type" set to 1 for a forced join.
        assertEquals(1, live.getIntExtra("type", 0));
        open(live);
        // The entry fee is charged once the call opens: 100 less 10 leaves 90, though the host's
        // price is 0.
        waitUntil("entry fee", () -> BACKEND.wallet(me) == 90);
    }

    @Test
    public void forcedJoinRefusedEndsTheWait() {
        user(false, 100);
        int host = host(2, 0);
        CallActivity call = waiting(host);
        // A refused forced join (game_index "1") shows an end dialog on the wait screen; its
        // tx_enforce button closes the wait.
        deliver(host, "type", "72", "game_index", "1");
        Dialog end = latestDialog();
        assertTrue(showing(end));
        advance(600);
        end.findViewById(R.id.tx_enforce).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void pricedBusyHostCannotBeGrabbed() {
        user(true, 100);
        int host = host(2, 10);
        tapCall(host);
        // A busy host with a price cannot be grabbed: only a toast ending in that refusal text
        // appears, and no "71" is sent.
        waitUntil("refusal", () -> toast() != null && toast().endsWith("不能被抢麦"));
        assertFalse(sentType(host, "71"));
    }

    @Test
    public void cancellingTheWaitTellsTheHostAndLeavesTheRoom() {
        user(true, 0);
        int host = host(1, 0);
        CallActivity call = callFree(host);
        assertFalse(call.isFinishing());
        advance(600);
        // Cancelling sends "70" to the host; the wait screen finishes only after the backend
        // answers out_room.
        call.findViewById(R.id.tx_cancel).performClick();
        assertEquals("70", lastSent(host).getString("type"));
        waitUntil("out_room answered", call::isFinishing);
        // A late agree after cancelling must start no call screen; countStarted counts whatever
        // starts are left in the queue.
        deliver(host, "type", "100");
        assertEquals("no call after cancelling", 0, countStarted());
    }

    @Test
    public void waitEndsOnTimeoutRefusalOrBusy() {
        user(true, 0);
        int host = host(1, 0);
        CallActivity timedOut = waiting(host);
        // The wait lasts 30 s: at 29 s the screen is still open, and one more second ends it.
        advance(29_000);
        assertFalse(timedOut.isFinishing());
        advance(1_000);
        waitUntil("timeout", timedOut::isFinishing);

        CallActivity refused = waiting(host);
        // A refusal "101" shows its content as a toast and closes the wait; a busy "102" below
        // does the same, but at once.
        deliver(host, "type", "101", "content", "主播拒绝了你的连麦");
        assertEquals("主播拒绝了你的连麦", toast());
        waitUntil("refused", refused::isFinishing);

        CallActivity busy = waiting(host);
        deliver(host, "type", "102", "content", "主播忙");
        assertEquals("主播忙", toast());
        assertTrue(busy.isFinishing());
    }

    /**
     * Drains every activity start still queued on the shadow application and returns how many
     * there were, so calling it leaves the queue empty.
     */
    static int countStarted() {
        int n = 0;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) n++;
        return n;
    }

    @Test
    public void billingChargesEachMinuteAndARefusedChargeEndsTheCall() {
        // 15 diamonds at 10 per minute pay for one minute only.
        int me = user(true, 15);
        int host = host(1, 10);
        waiting(host);
        LiveActivity live = inCall(host);
        // 15 less the first 10 leaves 5.
        waitUntil("first minute", () -> BACKEND.wallet(me) == 5);
        // Each charge is also reported to the host as IM "0".
        waitUntil("charge relayed to the host", () -> sentType(host, "0"));
        // Moving priceTime a minute back lets the next tick see a full minute gone without a real
        // minute passing.
        live.priceTime -= 60_000; // the billing timer reads the wall clock (System.currentTimeMillis)
        advance(1_000);
        // The second charge of 10 fails against 5, which ends the call and leaves TRTC, so the
        // wallet stays at 5.
        waitUntil("refused charge ends the call", live::isFinishing);
        assertEquals(5, BACKEND.wallet(me));
        assertFalse(live.mTRTCCloud.isInRoom());
    }

    @Test
    public void refusedEntryFeeEndsTheCallBeforeItStarts() {
        int me = user(true, 100);
        int host = host(2, 0);
        waiting(host);
        BACKEND.setRoomStatus(host, 1); // the host is free again before the fee is charged
        deliver(host, "type", "72", "game_index", "2");
        // With the host no longer busy the entry fee charge is refused, so the call closes as soon
        // as it opens and all 100 diamonds stay.
        LiveActivity live = openCall(started(LiveActivity.class));
        waitUntil("call ended", live::isFinishing);
        assertEquals(100, BACKEND.wallet(me));
    }

    @Test
    public void displacedUserPaysToStayOrYieldsAfterFifteenSeconds() {
        // A non-VIP with 100 diamonds, so it can be displaced and can pay to stay.
        int me = user(false, 100);
        int host = host(1, 0);
        waiting(host);
        LiveActivity live = inCall(host);
        // A "71" relayed by the host with another user's id asks the connected non-VIP user to
        // yield.
        deliver(host, "type", "71", "my_user_id", "424242", "gif_url", "newcomer");
        Dialog forced = latestDialog();
        assertTrue(showing(forced));
        advance(600);
        // Paying to stay costs 20 (100 to 80) and answers the host with "72" and game_index "1".
        forced.findViewById(R.id.tx_enforce).performClick();
        waitUntil("refusal paid", () -> BACKEND.wallet(me) == 80 && sentType(host, "72"));
        assertEquals("1", lastOfType(host, "72").getString("game_index"));
        // After a paid refusal the 15 s auto-yield does not end the call.
        advance(15_000);
        assertFalse("a paid refusal stops the auto-yield", live.isFinishing());

        // A second "71" left unanswered for 15 s yields: the answer carries game_index "2", the
        // call closes and nothing more is charged, so the wallet stays at 80.
        deliver(host, "type", "71", "my_user_id", "424242", "gif_url", "newcomer");
        advance(15_000);
        assertEquals("2", lastSent(host).getString("game_index"));
        assertTrue(live.isFinishing());
        assertEquals(80, BACKEND.wallet(me));
    }

    @Test
    public void vipCannotBeDisplaced() {
        user(true, 0);
        int host = host(1, 0);
        waiting(host);
        LiveActivity live = inCall(host);
        // For a VIP the app itself answers "102" with its refusal text and shows no dialog, and
        // the 15 s yield never ends the call.
        deliver(host, "type", "71", "my_user_id", "424242", "gif_url", "newcomer");
        JSONObject answer = lastSent(host);
        assertEquals("102", answer.getString("type"));
        assertEquals("对方是vip，无法被插麦", answer.getString("content"));
        advance(15_000);
        assertFalse(live.isFinishing());
    }

    @Test
    public void chatGoesBothWays() {
        user(true, 0);
        int host = host(1, 0);
        waiting(host);
        LiveActivity live = inCall(host);
        live.saySomething.setText("你好");
        // Sending from the editor with IME_ACTION_SEND posts IM "6" with currentPage "1" and
        // clears the field.
        live.saySomething.onEditorAction(EditorInfo.IME_ACTION_SEND);
        JSONObject said = lastSent(host);
        assertEquals("6", said.getString("type"));
        assertEquals("你好", said.getString("content"));
        assertEquals("1", said.getString("currentPage"));
        assertEquals("", live.saySomething.getText().toString());

        // An incoming "6" is appended as the last item of the chat adapter.
        deliver(host, "type", "6", "content", "欢迎", "currentPage", "2");
        assertEquals("欢迎", live.mAdapter.getItem(live.mAdapter.getItemCount() - 1).getContent());
    }

    /**
     * Opens the gift panel from the call screen and returns it once its pagemenu view is present,
     * after a short advance so its views have had a pass before a gift is tapped.
     */
    static Dialog giftDialog(LiveActivity live) {
        advance(600);
        live.findViewById(R.id.send_gift).performClick();
        waitUntil("gift dialog", () -> showing(latestDialog()) && latestDialog().findViewById(R.id.pagemenu) != null);
        advance(100);
        return latestDialog();
    }

    @Test
    public void giftIsChargedShownToTheHostAndStopsItsCountdown() {
        int me = user(true, 50);
        int host = host(1, 0);
        waiting(host);
        LiveActivity live = inCall(host);
        // A "60" from the host starts the gift countdown, which shows countTimeView on the
        // caller's side.
        deliver(host, "type", "60", "content", "送礼倒计时");
        assertEquals(View.VISIBLE, live.countTimeView.getVisibility());

        Dialog gifts = giftDialog(live);
        // The sports car costs more than the 50 diamonds, so sending it is refused with a toast; a
        // fresh panel is opened for the next gift.
        clickText(gifts.getWindow().getDecorView(), "跑车");
        gifts.findViewById(R.id.send).performClick();
        waitUntil("refused", () -> "钻石余额不足，请充值".equals(toast()));
        gifts = giftDialog(live);
        clickText(gifts.getWindow().getDecorView(), "棒棒糖");
        gifts.findViewById(R.id.send).performClick();
        // The lollipop costs 5: 50 becomes 45, and the host gets IM "2" whose content names the
        // count and the gift.
        waitUntil("gift message", () -> sentType(host, "2"));
        JSONObject gift = lastSent(host);
        assertEquals("1个棒棒糖", gift.getString("content"));
        assertEquals(45, BACKEND.wallet(me));
        assertEquals(View.GONE, live.countTimeView.getVisibility());
        // 61 s is past the 60 s countdown, yet the call goes on because the gift stopped it.
        advance(61_000);
        assertFalse("the gift stopped the countdown", live.isFinishing());

        gifts = giftDialog(live);
        // add_diamond in the panel leads to the wallet screen.
        gifts.findViewById(R.id.add_diamond).performClick();
        started(WalletActivity.class);
    }

    @Test
    public void giftCountdownEndsTheCallAtZero() {
        user(true, 0);
        int host = host(1, 0);
        waiting(host);
        LiveActivity live = inCall(host);
        // Unanswered, the countdown ends the call just past 60 s: still open at 59 s, closed by 61
        // s, with the caller sending "4" as it leaves.
        deliver(host, "type", "60", "content", "送礼倒计时");
        advance(59_000);
        assertFalse(live.isFinishing());
        advance(2_000);
        waitUntil("call ended", live::isFinishing);
        assertEquals("4", lastSent(host).getString("type"));
    }

    @Test
    public void treasureBoxOpensAfterTheFirstMinute() {
        int me = user(true, 0);
        int host = host(1, 0);
        waiting(host);
        LiveActivity live = inCall(host);
        assertEquals(View.VISIBLE, live.liveBox.getVisibility());
        // The box shows from the start, but a tap within the first minute gives nothing and the
        // wallet stays 0.
        live.liveBox.performClick();
        assertEquals("locked in the first minute", 0, BACKEND.wallet(me));
        live.beginDate = new Date(live.beginDate.getTime() - 60_000); // the box timer reads the wall clock
        advance(1_000);
        // Past one minute a tap opens the box: it hides, a toast announces the reward, and the
        // wallet grows by an amount the test does not fix.
        live.liveBox.performClick();
        waitUntil("box opened", () -> live.liveBox.getVisibility() == View.GONE);
        assertTrue(toast().startsWith("恭喜获得"));
        assertTrue(BACKEND.wallet(me) > 0);
    }

    @Test
    public void inCallControlsAndLeaving() {
        int me = user(true, 0);
        int host = host(1, 0);
        waiting(host);
        LiveActivity live = inCall(host);
        // While the call lasts the host's room status is 2.
        assertEquals(2, BACKEND.roomStatus(host));
        // change_camera switches to the back camera; camera_black then turns the local preview off
        // and on again.
        live.findViewById(R.id.change_camera).performClick();
        assertFalse(live.mTRTCCloud.isFrontCamera());
        advance(600);
        live.findViewById(R.id.camera_black).performClick();
        assertFalse(live.mTRTCCloud.isLocalPreviewStarted());
        advance(600);
        live.findViewById(R.id.camera_black).performClick();
        assertTrue(live.mTRTCCloud.isLocalPreviewStarted());

        advance(600);
        // host_head opens the host card, recognised by its blackList view, and dismissing it lets
        // latestDialog point at the next dialog.
        live.findViewById(R.id.host_head).performClick();
        waitUntil("host card", () -> showing(latestDialog()) && latestDialog().findViewById(R.id.blackList) != null);
        latestDialog().dismiss();
        // The report goes through more, then lay_jubao, the first reason tx_1 and confirm; the
        // backend must record exactly one more report than before.
        int reports = BACKEND.reportCount();
        advance(600);
        live.moreView.performClick();
        latestDialog().findViewById(R.id.lay_jubao).performClick();
        Dialog report = latestDialog();
        report.findViewById(R.id.tx_1).performClick();
        report.findViewById(R.id.tx_cofirm).performClick();
        waitUntil("report sent", () -> BACKEND.reportCount() == reports + 1);

        advance(600);
        // Exit sends "4", leaves TRTC, and the host's room goes back to 1.
        live.findViewById(R.id.exit).performClick();
        waitUntil("left", live::isFinishing);
        assertEquals("4", lastSent(host).getString("type"));
        assertFalse(live.mTRTCCloud.isInRoom());
        assertEquals(1, BACKEND.roomStatus(host));
    }

    @Test
    public void callEndsWhenTheHostEndsItLeavesOrReplacesTheUser() {
        user(true, 0);
        // Three ends in turn, each with a new idle host: at 0 the host sends "5", at 1 it sends
        // "103", and at 2 its TRTC side leaves the room.
        for (int end = 0; end < 3; end++) {
            int host = host(1, 0);
            waiting(host);
            LiveActivity live = inCall(host);
            if (end == 0) deliver(host, "type", "5");
            else if (end == 1) deliver(host, "type", "103"); // the host took another user
            else TRTCStandIn.leaveRoom(live.mRoomData.getId(), String.valueOf(host), 0);
            waitUntil("call ended", live::isFinishing);
            assertFalse(live.mTRTCCloud.isInRoom());
            assertEquals(end == 1 ? 2 : 1, BACKEND.roomStatus(host)); // "103" leaves the room to the host's new call
            // Each round's call screen is torn down before the next round reuses the static
            // controller.
            call.pause().stop().destroy();
        }
    }

    @Test
    public void acceptingAQuickMatchInviteCallsTheHost() {
        user(true, 0);
        int host = host(1, 0);
        // The user's own profile is opened so a screen is showing when the invite arrives.
        ARouter.getInstance().build(ARouteConfig.getUserInfo(UserUtil.getUserId())).navigation();
        open(started(UserInfoActivity.class));
        // IM "1000" from a host is a quick-match invite; MyApplication keeps the dialog it shows
        // in inviteJoinDialog.
        deliver(host, "type", "1000", "nickname", "主播", "city", "上海", "avatar", "", "host_id", String.valueOf(host));
        Dialog invite = MyApplication.inviteJoinDialog;
        assertTrue(showing(invite));
        advance(600);
        // Joining from the invite sends the call request "1" to that host and starts the wait
        // screen.
        invite.findViewById(R.id.join).performClick();
        waitUntil("call request", () -> sentType(host, "1"));
        started(CallActivity.class);
    }
}
