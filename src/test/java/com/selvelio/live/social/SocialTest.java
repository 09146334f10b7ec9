/*
 * Drives the app's social screens end to end in Robolectric against the BACKEND object and the
 * IMStandIn chat service that AppTest provides, then checks both what the screens show and what
 * the backend or IM recorded. Each test signs in a fresh user, opens a screen through the same
 * route or intent the app uses, taps real views, and polls with waitUntil or advance until
 * asynchronous loads settle. The private helpers locate views that are not laid out yet, resumed
 * fragments nested in pagers, the latest dialog, and private fields. Setup that no screen offers,
 * such as follows, gifts, diamonds and notices, is seeded straight through postLive or BACKEND.
 */
package com.selvelio.live.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.AppTest;
import com.selvelio.live.R;
import com.selvelio.live.app.PrivateConstants;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.thirdpush.GoogleFCMMsgService;
import com.selvelio.live.thirdpush.ThirdPushTokenMgr;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.common.SplashActivity;
import com.selvelio.live.ui.common.signin.LoginActivity;
import com.selvelio.live.ui.live.live.LiveActivity;
import com.selvelio.live.ui.mine.userinfo.UserInfoActivity;
import com.selvelio.live.ui.mine.userinfo.editInfo.EditInfoActivity;
import com.selvelio.live.ui.mine.userinfo.gift.GiftFragment;
import com.selvelio.live.ui.mine.userinfo.introduce.IntroduceFragment;
import com.selvelio.live.ui.mine.userlist.MyUserListActivity;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.ui.msg.ChatFragment;
import com.selvelio.live.ui.msg.MsgFragment;
import com.selvelio.live.ui.msg.notice.SystemNoticeActivity;
import com.selvelio.live.ui.msg.notice.SystemNoticeDetailActivity;
import com.selvelio.live.ui.video.ShowFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.im.CustomMsg;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * live: profiles, follows, chat, blacklist, reports, follow/fan lists, album, gift wall, WeChat id,
 * profile edit, conversations, notices, message alerts and push; each from the screens the app opens.
 */
public class SocialTest extends AppTest {

    /**
     * Every user these helpers create gets this password, so signInNew can sign in with the same
     * value it registered.
     */
    private static final String PW = "secret12";

    /**
     * Registers a user without signing in and turns the value newUser returns into a numeric id
     * through the backend's phone lookup; host selects whether the account is created as a host.
     */
    private static int user(boolean host) {
        return BACKEND.userIdByPhone(newUser(PW, host));
    }

    /**
     * The id is read back from UserUtil rather than the backend, so it is the id the app's own
     * session now holds.
     */
    private static int signInNew() {
        signIn(newUser(PW, false), PW);
        return Integer.parseInt(UserUtil.getUserId());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets ARouter resolve the URI as the app would, then opens the intent that navigation
     * started; the cast to T is unchecked and fails only when the caller uses the activity.
     */
    private static <T extends Activity> T route(android.net.Uri uri) {
        ARouter.getInstance().build(uri).navigation();
        return open(nextStarted());
    }

    /**
     * The activity exists before its user request returns; waiting for userData ensures the header
     * and tabs reflect the loaded profile before a test reads them.
     */
    private static UserInfoActivity openProfile(int id) {
        UserInfoActivity a = route(ARouteConfig.getUserInfo(String.valueOf(id)));
        waitUntil("profile loaded", () -> a.userData != null);
        return a;
    }

    /** A list screen with pull-to-refresh: its header runs the first load. */
    private static <T extends Activity> T openList(android.net.Uri uri) {
        T list = route(uri);
        // One simulated second lets the header's first refresh request complete before the caller
        // counts rows.
        advance(1000);
        return list;
    }

    /** The shown (resumed) page of that type, also inside another page. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(FragmentActivity a, Class<F> type) {
        // A one-element array carries the match out of the lambda, because the lambda cannot
        // assign to a local variable.
        Fragment[] found = new Fragment[1];
        // The fragment list is fetched again on every poll, because pager pages attach and resume
        // only after the activity settles.
        waitUntil(type.getSimpleName(), () -> (found[0] = shown(a.getSupportFragmentManager().getFragments(), type)) != null);
        return (F) found[0];
    }

    /**
     * Depth-first search: a resumed instance of the type is returned as soon as it is met,
     * otherwise each fragment's children are searched before its next sibling; returns null when
     * nothing matches.
     */
    private static Fragment shown(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed()) return f;
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments are searched deeper.
            Fragment inner = f.isAdded() ? shown(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * ShadowDialog tracks only the most recent dialog, so a call made after a second dialog opens
     * returns that one and no longer the first.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is showing", d != null && d.isShowing());
        return d;
    }

    /** Taps the title bar's right part (the stand-in TitleBar: title, left, right). */
    private static void titleRight(TitleBar bar) {
        bar.getChildAt(2).performClick();
    }

    /**
     * The position is passed as both position and id; the view argument is null because the menu's
     * listener is expected to use only the position.
     */
    private static void menu(int position) {
        ListView list = dialog().findViewById(R.id.menu_list);
        list.performItemClick(null, position, position);
    }

    /**
     * Without a window Robolectric never lays out a RecyclerView, and
     * findViewHolderForAdapterPosition returns null until a layout pass binds holders; each poll
     * forces one at a fixed 1080 by 4000 size.
     */
    private static View row(RecyclerView rv, int position) {
        waitUntil("row " + position, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            // The 4000 px height must be tall enough for the highest position a test asks for to
            // be bound, for example the sixth label choice.
            rv.layout(0, 0, 1080, 4000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pre-order search that returns the view itself or the first RecyclerView among its
     * descendants, or null when there is none.
     */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // The instanceof check sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so a field declared in a
            // superclass is not found and the test fails with an AssertionError.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The picker ignores a call within 800 ms (real time) of its last one; a user is slower than that. */
    private static void pickerIdle() {
        try {
            // The field is static, so set receives a null target; writing 0 makes the next click
            // look long after the last one.
            Field last = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A picture the picker "returns": a real PNG as its compressed file. */
    private static LocalMedia picked(String name) {
        // An 8 by 8 bitmap is encoded into a real PNG file in the cache dir, so code that opens
        // the picked file finds readable image bytes.
        File f = new File(app().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia m = new LocalMedia();
        // Path and compress path name the same file, and compressed is set, so code that reads
        // either path receives the same picture.
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        return m;
    }

    private static void follow(String token, int whom) {
        // 20000 is the code postLive returns for a successful follow; any other code fails the
        // test at the point of setup.
        assertEquals(20000, (int) postLive("follow", "token", token, "followed_user_id", String.valueOf(whom)).getInteger("code"));
    }

    /**
     * Unlike follow, the response code is not checked; a test that depends on the gift asserts its
     * effect on the screen instead.
     */
    private static void gift(String token, int host, int giftId, int number) {
        postLive("gift_queue", "token", token, "host_id", String.valueOf(host), "gift_id", String.valueOf(giftId),
                "gift_number", String.valueOf(number));
    }

    // ------------------------------------------------------------------ profiles

    @Test
    public void hostProfileFollowAndUnfollow() {
        int me = signInNew();
        int host = user(true);
        // Room status 1 marks the host as available in a room; the profile's call button text
        // depends on it.
        BACKEND.setRoomStatus(host, 1);
        UserInfoActivity a = openProfile(host);
        assertEquals("视频聊天", a.openLive.getText().toString());
        assertEquals(3, a.viewPager.getAdapter().getCount()); // introduce, video, gifts
        IntroduceFragment intro = page(a, IntroduceFragment.class);
        intro.getView().findViewById(R.id.attention).performClick();
        waitUntil("followed", () -> BACKEND.follows(me, host));
        // The fan count is polled because the follow request and the header refresh complete on
        // separate callbacks.
        waitUntil("fans shown", () -> "1".equals(a.fans.getText().toString()));
        assertEquals(a.getString(R.string.have_attention), text(intro.getView(), R.id.attention_tv));
        intro.getView().findViewById(R.id.attention).performClick();
        waitUntil("unfollowed", () -> !BACKEND.follows(me, host));
        waitUntil("fans shown", () -> "0".equals(a.fans.getText().toString()));
        // following another host on a profile opened over this one leaves this one as it was
        int other = user(true);
        // The second profile opens over the first, and the first profile's intro fragment stays in
        // memory, so its label can still be read afterwards.
        page(openProfile(other), IntroduceFragment.class).getView().findViewById(R.id.attention).performClick();
        waitUntil("other followed", () -> BACKEND.follows(me, other));
        // A short pause lets any follow event for the other host arrive before the first profile
        // is checked for leftover changes.
        advance(100);
        assertEquals(a.getString(R.string.add_attention), text(intro.getView(), R.id.attention_tv));
        assertEquals("0", a.fans.getText().toString());
    }

    @Test
    public void followAHostFromTheVideoFeed() {
        int me = signInNew();
        // getMain(2) opens the main screen on its video tab; the feed fragment is found as the
        // resumed page inside it.
        ShowFragment feed = page(route(ARouteConfig.getMain(2)), ShowFragment.class);
        waitUntil("videos", () -> feed.mAdapter.getItemCount() > 0);
        VideoShowData first = feed.mAdapter.getItem(0);
        row(feed.mRecyclerView, 0).findViewById(R.id.iv_follow).performClick();
        // host_id arrives as a string in the feed data and is parsed to compare with the backend's
        // integer ids.
        waitUntil("followed", () -> BACKEND.follows(me, Integer.parseInt(first.getHost_id())));
    }

    @Test
    public void hostGiftWall() {
        signInNew();
        int host = user(true);
        int fan = user(false);
        // 100 diamonds covers both gifts sent below; the gift results are not checked, so a
        // shortfall would appear only as a wrong count on the wall.
        BACKEND.addDiamonds(fan, 100);
        gift(BACKEND.tokenFor(fan), host, 3, 2);
        gift(BACKEND.tokenFor(fan), host, 1, 5);
        UserInfoActivity a = openProfile(host);
        // Page index 2 is the gift tab, which only a host profile has as its third page.
        a.viewPager.setCurrentItem(2);
        GiftFragment gifts = page(a, GiftFragment.class);
        // The wall's total is the sum of gift numbers: 2 of gift 3 plus 5 of gift 1 gives 7, and
        // the two distinct gift ids give two rows.
        waitUntil("gift wall", () -> "7".equals(text(gifts.getView(), R.id.gift_num)));
        assertEquals(2, ((RecyclerView) gifts.getView().findViewById(R.id.gift_rv)).getAdapter().getItemCount());
    }

    @Test
    public void weChatIdIsGatedBySincerity() {
        int me = signInNew();
        // Uses the first seeded host, whose backend record carries the WeChat id compared at the
        // end.
        int xiaoyu = BACKEND.seededHostIds().get(0); // WeChat id shown from sincerity 20
        UserInfoActivity a = openProfile(xiaoyu);
        IntroduceFragment intro = page(a, IntroduceFragment.class);
        assertEquals("查看", text(intro.getView(), R.id.look));
        intro.getView().findViewById(R.id.look).performClick();
        // The hint dialog is read through the dialog window's decor view, because the text sits
        // inside the dialog's layout.
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tag).contains("还需20诚意值"));

        BACKEND.addDiamonds(me, 200);
        gift(UserUtil.getToken(), xiaoyu, 4, 2); // 2 × 10 sincerity
        // The old profile is closed and a new one is opened, so the button state comes from a
        // fresh load instead of being updated in place.
        a.finish();
        IntroduceFragment again = page(openProfile(xiaoyu), IntroduceFragment.class);
        assertEquals("复制", text(again.getView(), R.id.look));
        again.getView().findViewById(R.id.look).performClick();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping look in the unlocked state copies the id to the system clipboard; the first clip
        // item holds it.
        assertEquals("xiaoyu_wx", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ------------------------------------------------------------------ blacklist, report, lists

    @Test
    public void blockFromProfileMenuThenRemoveFromBlacklist() {
        int me = signInNew();
        int other = user(false);
        UserInfoActivity a = openProfile(other);
        // Two tabs instead of three because a non-host profile has no gift page.
        assertEquals(2, a.viewPager.getAdapter().getCount()); // no gift tab for a non-host
        titleRight(a.titleBar);
        // Menu position 0 blocks the user; the profile then finishes by itself.
        menu(0);
        waitUntil("blocked", () -> BACKEND.blocks(me, other));
        waitUntil("profile closed", a::isFinishing);

        // getMyAttention(3) opens the blacklist; 1 and 2 open the follows and fans lists, as used
        // further down.
        MyUserListActivity list = openList(ARouteConfig.getMyAttention(3));
        RecyclerView rv = list.findViewById(R.id.rv_list_common);
        waitUntil("blacklist loaded", () -> rv.getAdapter().getItemCount() == 1);
        // The status button on a blacklist row removes the block, and the list then reloads down
        // to zero rows.
        row(rv, 0).findViewById(R.id.status).performClick();
        waitUntil("unblocked", () -> !BACKEND.blocks(me, other));
        waitUntil("list reloaded", () -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void blockingTheHostDuringACallEndsIt() {
        int me = signInNew();
        int host = user(true);
        BACKEND.setRoomStatus(host, 1);
        // The call screen as CallActivity opens it once the host has accepted (type 100).
        String room = postLive("enter_room", "token", UserUtil.getToken(), "host_id", String.valueOf(host))
                .getJSONArray("data").getJSONObject(0).toJSONString();
        CustomMsg accepted = new CustomMsg();
        accepted.setType("100");
        accepted.setMy_user_id(String.valueOf(host));
        // The custom message of type 100 is sent from the host's id, so the screen starts in the
        // accepted state.
        LiveActivity live = open(new Intent(app(), LiveActivity.class)
                .putExtra("room_data", room).putExtra("room_msg", FastJsonUtils.toJsonString(accepted)));
        live.findViewById(R.id.attention_tx).performClick(); // follow from the call screen
        waitUntil("followed", () -> BACKEND.follows(me, host));
        waitUntil("shown as followed", () -> "已关注".equals(text(live.getWindow().getDecorView(), R.id.attention_tx)));

        live.findViewById(R.id.more).performClick();
        // dialog() is called again for each step because the more menu opens a second, confirming
        // dialog, and only the latest one is tracked.
        dialog().findViewById(R.id.lay_lahei).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        waitUntil("blocked", () -> BACKEND.blocks(me, host));
        waitUntil("call ended", live::isFinishing);
        // Ending the call sends the host a custom IM message whose JSON carries type 4; the check
        // looks only for that fragment of the text.
        assertTrue(IMStandIn.sentCustomJson(String.valueOf(host)).stream().anyMatch(j -> j.contains("\"type\":\"4\"")));
    }

    @Test
    public void reportFromProfileMenuWithPicture() {
        signInNew();
        int before = BACKEND.reportCount();
        UserInfoActivity a = openProfile(user(false));
        titleRight(a.titleBar);
        // Menu position 1 opens the report dialog.
        menu(1);
        Dialog report = dialog();
        // The picker's static click guard is reset right before its button is tapped; a picker
        // call made within 800 ms of the last one would be ignored.
        pickerIdle();
        report.findViewById(R.id.img_pic).performClick();
        // The result is delivered through the picker's static listener, as the picker would after
        // the user chooses a file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("report")));
        ((TextView) report.findViewById(R.id.edt_cause)).setText("骚扰");
        report.findViewById(R.id.tx_cofirm).performClick();
        waitUntil("reported", () -> BACKEND.reportCount() == before + 1);
        // The chosen picture is sent as a data URI rather than uploaded separately, so reportUrl
        // starts with the data:image prefix.
        assertTrue(a.reportUrl.startsWith("data:image/"));
    }

    @Test
    public void followsAndFansListsPageAndOpenProfiles() {
        int me = signInNew();
        // 21 follows are made so that the list spans two pages: the first page shows 20, and one
        // more load adds the 21st.
        for (int i = 0; i < 21; i++) follow(UserUtil.getToken(), user(true));
        int fan = user(false);
        follow(BACKEND.tokenFor(fan), me);

        MyUserListActivity follows = openList(ARouteConfig.getMyAttention(1));
        RecyclerView rv = follows.findViewById(R.id.rv_list_common);
        waitUntil("page 1", () -> rv.getAdapter().getItemCount() == 20);
        // onLoadMore is called directly with the list's refresh layout, the same call a swipe at
        // the bottom would make.
        follows.onLoadMore(follows.findViewById(R.id.srl_list_common));
        waitUntil("page 2", () -> rv.getAdapter().getItemCount() == 21);

        MyUserListActivity fans = openList(ARouteConfig.getMyAttention(2));
        RecyclerView fansRv = fans.findViewById(R.id.rv_list_common);
        waitUntil("fans", () -> fansRv.getAdapter().getItemCount() == 1);
        // onRefresh shows a loading dialog while page 1 loads again; the row is tapped during that
        // load to show that it still opens the profile.
        fans.onRefresh(fans.findViewById(R.id.srl_list_common)); // the row stays usable while page 1 reloads
        Dialog reloading = dialog();
        row(fansRv, 0).performClick();
        // The started intent carries the fan's id as a string extra named id, which the profile
        // screen reads.
        assertEquals(String.valueOf(fan), nextStarted().getStringExtra("id"));
        waitUntil("page 1 again", () -> !reloading.isShowing());
    }

    // ------------------------------------------------------------------ album

    @Test
    public void albumAddUploadPreviewAndDelete() {
        int me = signInNew();
        UserInfoActivity a = openProfile(me);
        // Opening my own id hides the call button, and the intro grid shows only the add cell
        // while no photos exist yet.
        assertEquals(View.GONE, a.openLive.getVisibility()); // no call button on my own profile
        IntroduceFragment intro = page(a, IntroduceFragment.class);
        RecyclerView grid = intro.getView().findViewById(R.id.photo);
        pickerIdle();
        row(grid, 0).performClick(); // the add cell
        // The picker is an activity started for a result, so its pick is returned with
        // receiveResult through the intent that PictureSelector builds.
        shadowOf(a).receiveResult(nextStarted(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked("p1"), picked("p2")))));
        assertEquals(3, grid.getAdapter().getItemCount()); // two picks and the add cell
        intro.getView().findViewById(R.id.up_img).performClick();
        // Upload is confirmed on the server: photo_list must hold both pictures.
        waitUntil("uploaded", () -> postLive("photo_list", "token", UserUtil.getToken()).getJSONArray("data").size() == 2);
        // After upload the grid reloads from the server, so its first item's path changes from the
        // local file to an http URL; the private selectList is read through reflection.
        waitUntil("reloaded from the server",
                () -> ((LocalMedia) ((List<?>) field(intro, "selectList")).get(0)).getPath().startsWith("http"));

        pickerIdle();
        // With photos present, position 0 is a photo; tapping it opens the external preview
        // activity instead of the picker.
        row(grid, 0).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("PictureExternalPreviewActivity"));
        row(grid, 0).performLongClick();
        dialog().findViewById(R.id.message_confirm).performClick();
        waitUntil("deleted", () -> postLive("photo_list", "token", UserUtil.getToken()).getJSONArray("data").size() == 1);
        // One photo remains on the server and the grid shows it plus the add cell, hence 2.
        waitUntil("grid", () -> grid.getAdapter().getItemCount() == 2);
    }

    // ------------------------------------------------------------------ profile edit

    private static void save(EditInfoActivity edit, String nick, String sign, String toast) {
        ((EditText) edit.findViewById(R.id.tv_nick)).setText(nick);
        ((EditText) edit.findViewById(R.id.tv_sign)).setText(sign);
        // The save handler ignores taps that come too soon after the previous one, so time is
        // advanced before every save.
        advance(1000); // past the double-tap guard
        titleRight(edit.titleTb);
        // A null toast skips the check, for a save that is expected to succeed and close the
        // screen.
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editProfileChecksNicknameAndSignature() {
        signInNew();
        EditInfoActivity edit = route(ARouteConfig.getEditInfo());
        // Each failing save leaves the screen open. The three cases test an empty nickname, a
        // seven-character nickname that exceeds the limit named in the toast, and a six-character
        // nickname that passes with an empty signature failing next.
        save(edit, "", "你好", edit.getString(R.string.input_nick_null));
        save(edit, "一二三四五六七", "你好", "昵称不能超过6位");
        save(edit, "一二三四五六", "", "交友宣言不能为空");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void editProfileWithAtMostFiveLabels() {
        int me = signInNew();
        EditInfoActivity edit = route(ARouteConfig.getEditInfo());
        // The eight labels come from the backend; editing starts only after they have loaded.
        waitUntil("labels loaded", () -> edit.labelList.size() == 8);
        row(edit.rvLabel, 0).performClick();
        RecyclerView choices = dialog().findViewById(R.id.labels);
        // Six choices are tapped in a row; the sixth is refused with a toast, and only the first
        // five are joined with commas into edit.label.
        for (int i = 0; i < 6; i++) row(choices, i).performClick();
        assertEquals("You can choose at most 5 tags", ShadowToast.getTextOfLatestToast());
        dialog().findViewById(R.id.sure).performClick();
        assertEquals("温柔,可爱,高冷,御姐,幽默", edit.label);

        edit.findViewById(R.id.sex).performClick();
        // Menu position 1 of the sex dialog is stored as 2 on the server, as the check below
        // shows.
        menu(1);
        advance(1000);
        edit.findViewById(R.id.birthday).performClick();
        Dialog date = dialog();
        ((NumberPicker) date.findViewById(R.id.date_year)).setValue(1995);
        ((NumberPicker) date.findViewById(R.id.date_month)).setValue(3);
        ((NumberPicker) date.findViewById(R.id.date_day)).setValue(7);
        // The picked date is sent without zero padding: year 1995, month 3, day 7 become the
        // string 1995-3-7.
        date.findViewById(R.id.date_confirm).performClick();
        advance(1000);
        edit.findViewById(R.id.address).performClick();
        ListView places = dialog().findViewById(R.id.address_list);
        // The same list is clicked three times at position 0, because the dialog reloads it with
        // the next level after each choice.
        for (int level = 0; level < 3; level++) places.performItemClick(null, 0, 0); // province, city, district
        save(edit, "小白", "交个朋友", null);
        waitUntil("saved", edit::isFinishing);

        JSONObject user = JSON.parseObject(BACKEND.userJson(me));
        assertEquals("小白", user.getString("nickname"));
        assertEquals(2, (int) user.getInteger("sex"));
        assertEquals(5, user.getJSONArray("labels").size());
        assertEquals("1995-3-7", user.getString("birthday"));
        // The chosen area is taken from the screen, since the place names come from the address
        // data, and it must match what the server stored.
        assertFalse(edit.area.isEmpty());
        assertEquals(edit.area, user.getString("area"));
    }

    // ------------------------------------------------------------------ chat and the message tab

    @Test
    public void chatWithAHostFromTheProfile() {
        signInNew();
        int host = user(true);
        BACKEND.setRoomStatus(host, 1);
        String peer = String.valueOf(host);
        page(openProfile(host), IntroduceFragment.class).getView().findViewById(R.id.send_msg).performClick();
        ChatFragment f = page(open(nextStarted()), ChatFragment.class);
        waitUntil("peer loaded", () -> f.userData != null);
        // Position 2 of the chat title bar shows a start drawable, the video icon, only because
        // the peer is a host with room status 1.
        assertTrue("video icon for a host in a room", ((TextView) f.titleTar.getChildAt(2)).getCompoundDrawablesRelative()[0] != null);

        ChatLayout layout = f.mChatLayout;
        layout.getInputLayout().getInputText().setText("你好");
        layout.getInputLayout().getSendButton().performClick();
        // IMStandIn records the sent texts per peer; the reply is then delivered as an incoming
        // message, and both appear in the message list.
        waitUntil("sent", () -> IMStandIn.sentTexts(peer).contains("你好"));
        IMStandIn.deliverText(peer, "在的");
        waitUntil("both in the chat", () -> layout.getMessageLayout().getMessages().size() == 2);

        layout.getInputLayout().getFaceButton().performClick(); // the custom face group from assets
        // The face panel tags each face view with its name, so the face is found through its tag.
        layout.getInputLayout().getFacePanel().findViewWithTag("tt03@2x").performClick();
        waitUntil("face sent", () -> layout.getMessageLayout().getMessages().size() == 3);
        TIMFaceElem face = (TIMFaceElem) IMStandIn.messages(peer).get(2).getElement(0);
        // The face element carries the face name in UTF-8 bytes as its data; it is the third
        // message, at index 2.
        assertEquals("tt03@2x", new String(face.getData(), StandardCharsets.UTF_8));
    }

    @Test
    public void chatWithoutChatInfoClearsTheSessionAndGoesToLogin() {
        signInNew();
        // Without a chatInfo extra the chat screen cannot start, so it clears the session token
        // and starts the login screen.
        open(new Intent(app(), ChatActivity.class));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(UserUtil.getToken() == null || UserUtil.getToken().isEmpty());
    }

    @Test
    public void conversationListCountsUnreadOpensAndDeletes() {
        signInNew();
        String a = String.valueOf(user(false)), b = String.valueOf(user(false));
        MsgFragment msg = page(route(ARouteConfig.getMain(3)), MsgFragment.class);
        // Peer a sends two messages and peer b sends one, so the total unread count is 3.
        IMStandIn.deliverText(a, "一");
        IMStandIn.deliverText(a, "二");
        IMStandIn.deliverText(b, "三");
        RecyclerView list = msg.mConversationLayout.getConversationList();
        waitUntil("two conversations", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(3, ConversationManagerKit.getInstance().getUnreadTotal());
        // Row 0 shows 1 unread, so b's conversation, which received the latest message, is listed
        // first and a's is row 1.
        assertEquals("1", ((TextView) row(list, 0).findViewWithTag("conversation_unread")).getText().toString());

        row(list, 1).performClick();
        ChatActivity chat = open(nextStarted());
        assertEquals(a, chat.mChatInfo.getId());
        // Opening a's chat marks its two messages as read, which leaves b's single unread message.
        waitUntil("read", () -> ConversationManagerKit.getInstance().getUnreadTotal() == 1);

        row(list, 0).performLongClick();
        dialog().findViewById(R.id.message_confirm).performClick();
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void systemNoticesDetailDeleteAndBanner() {
        int me = signInNew();
        // The notice body is HTML; the detail screen must show it as plain text.
        BACKEND.addNotice(me, "审核通过", "<p>你的<b>资料</b>已通过审核</p>");
        MsgFragment msg = page(route(ARouteConfig.getMain(3)), MsgFragment.class);
        waitUntil("latest notice", () -> "审核通过".equals(msg.content.getText().toString()));

        RecyclerView banner = firstList(msg.bannerView);
        // The banner widget wraps its own RecyclerView, which firstList digs out; the adapter is
        // null until the banner data arrives.
        waitUntil("banner", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() == 2);
        row(banner, 0).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("WebActivity"));

        msg.getView().findViewById(R.id.system_notice).performClick();
        SystemNoticeActivity notices = open(nextStarted());
        // One simulated second runs the list's first pull-to-refresh load.
        advance(1000);
        RecyclerView rv = notices.findViewById(R.id.rv_list_common);
        // Three rows are expected, one of them the notice added above, so the deletion below
        // leaves two both on screen and in official_message.
        waitUntil("notices", () -> rv.getAdapter().getItemCount() == 3);
        row(rv, 0).performClick();
        SystemNoticeDetailActivity detail = open(nextStarted());
        // Rendering the HTML drops the tags; trim removes the whitespace that the paragraph markup
        // leaves around the text.
        assertEquals("你的资料已通过审核", text(detail.getWindow().getDecorView(), R.id.content).trim());

        row(rv, 0).performLongClick();
        dialog().findViewById(R.id.message_confirm).performClick();
        waitUntil("deleted", () -> rv.getAdapter().getItemCount() == 2);
        // official_message nests its list one level deeper, under data.data.
        assertEquals(2, postLive("official_message", "token", UserUtil.getToken()).getJSONObject("data").getJSONArray("data").size());
    }

    // ------------------------------------------------------------------ alerts and push

    @Test
    public void newMessageSoundsInTheForegroundAndNotifiesInTheBackground() {
        signInNew();
        String peer = String.valueOf(user(false));
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // ShadowMediaPlayer needs media info for every data source or the player fails; 300 ms
        // duration with no preparation delay lets the notification sound start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        ARouter.getInstance().build(ARouteConfig.getMain(3)).navigation();
        // The main screen is built from the intent ARouter started and taken through setup, so it
        // is resumed and the app counts as being in the foreground.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();

        IMStandIn.deliverText(peer, "在吗");
        waitUntil("notice sound", () -> sounds.size() == 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());

        // Pausing and stopping the only activity puts the app in the background, where a message
        // should raise a notification instead of a sound.
        main.pause().stop(); // the app goes to the background
        IMStandIn.deliverText(peer, "人呢");
        advance(1000);
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        // Still one player: the background message created no new sound.
        assertEquals(1, sounds.size());
        // The notification's content intent carries a chatInfo extra for the sender, so tapping it
        // opens that conversation.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(peer, ((ChatInfo) tap.getSerializableExtra("chatInfo")).getId());
    }

    /**
     * Starts the app as a launcher would: the splash screen runs, one simulated second passes, and
     * the screen it then started is returned.
     */
    private static Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        advance(1000);
        return nextStarted();
    }

    @Test
    public void pushTokenReachesTheImAndAPushClickOpensTheChat() {
        signInNew();
        // The business id is a static that other code reads; it is saved here and restored in
        // finally so that later tests see the original value.
        long business = PrivateConstants.GOOGLE_FCM_PUSH_BUZID;
        PrivateConstants.GOOGLE_FCM_PUSH_BUZID = 2601; // the build's business id (a placeholder in the code)
        try {
            // Firebase hands the app a new token through its messaging service.
            Robolectric.buildService(GoogleFCMMsgService.class).create().get().onNewToken("fcm-token-1");
            assertEquals("fcm-token-1", ThirdPushTokenMgr.getInstance().getThirdPushToken());
            // The token is passed to the IM asynchronously after the token manager stores it, so
            // the IM side is polled.
            waitUntil("token at the IM", () -> "fcm-token-1".equals(IMStandIn.offlinePushToken()));
            assertEquals(2601, IMStandIn.offlinePushBusinessId());
        } finally {
            PrivateConstants.GOOGLE_FCM_PUSH_BUZID = business;
        }

        // vivo's push service tells the app of a tapped notification, then starts the app (no extras).
        String peer = String.valueOf(user(false));
        UPSNotificationMessage tapped = new UPSNotificationMessage();
        // The ext parameter holds the IM's offline push payload; chatType 1 with the sender's id
        // is what the app turns into a one-to-one chat.
        tapped.setParams(Collections.singletonMap("ext",
                "{\"entity\":{\"version\":1,\"action\":1,\"chatType\":1,\"sender\":\"" + peer + "\"}}"));
        // The broadcast is limited to the app's package, so the app's own vivo receiver gets the
        // tapped message before the app starts.
        app().sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app().getPackageName())
                .putExtra("notification", tapped));
        Intent chat = launch();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer, ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // One tap is handled once: the next start of the app does not open that chat again.
        assertNotEquals(ChatActivity.class.getName(), launch().getComponent().getClassName());
    }
}
