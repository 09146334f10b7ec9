/*
 * Robolectric tests that drive the Mine tab's growth screens through the real app UI and then
 * check both what the screens show and what the in-process BACKEND recorded. Each test makes a
 * fresh user, opens the Mine tab with startOnMine, and moves on with tap or tapOpens. It waits
 * with await or awaitToast, so delayed posts and network replies settle first. Private helpers
 * seed data that the screens only read: gift spending through the live endpoint, files in the
 * cache directory, and picture-picker results that are answered directly.
 */
package com.selvelio.live.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.R;
import com.selvelio.live.ui.mine.apply_anchor.ApplyAnchorActivity;
import com.selvelio.live.ui.mine.apply_anchor.DeelActivity;
import com.selvelio.live.ui.mine.apply_anchor.IdCardActivity;
import com.selvelio.live.ui.mine.center.MineFragment;
import com.selvelio.live.ui.mine.cyz.CyzActivity;
import com.selvelio.live.ui.mine.feedback.FeedBackActivity;
import com.selvelio.live.ui.mine.level.LevelActivity;
import com.selvelio.live.ui.mine.setting.AboutActivity;
import com.selvelio.live.ui.mine.setting.SettingActivity;
import com.selvelio.live.ui.mine.share.InviteCodeActivity;
import com.selvelio.live.ui.mine.share.ShareActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.welvavex.xmagency.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** live: sign-in, level and stealth, sincerity, invitations, applying as a host, feedback, About. */
public class GrowthTest extends MineTabTest {

    /** The user spends the diamonds on gifts to a seeded host (user level = spent / 100). */
    private static void spend(String phone, int diamonds) {
        // Diamonds are credited first so the gift request below can be paid for; without them the
        // gift would not raise the user's spending.
        BACKEND.addDiamonds(BACKEND.userIdByPhone(phone), diamonds);
        // Each gift 3 is counted as 10 diamonds, so spend(phone, 1000) sends gift_number "100" and
        // spend(phone, 990) sends "99". Integer division drops any remainder below 10. The gifts
        // always go to the first seeded host.
        postLive("gift_queue", "token", tokenOf(phone), "host_id", String.valueOf(BACKEND.seededHostIds().get(0)),
                "gift_id", "3", "gift_number", String.valueOf(diamonds / 10));
    }

    /**
     * Sign-in grants sincerity once, and only today's box opens the sign dialog.
     */
    @Test
    public void signInOncePerDay() {
        String phone = newUser(PW, false);
        MineFragment mine = startOnMine(phone);
        await("sign boxes", () -> mine.signBoxAdapter.getItemCount() == 7);
        // getTodaySign() of 1 on box 0 marks it as today's box before anything is tapped.
        assertEquals(1, mine.signBoxAdapter.getItem(0).getTodaySign());

        row(mine.rvSign, 0).performClick();
        dialog().findViewById(R.id.button).performClick();
        awaitToast("签到成功，获得5诚意值");
        // After signing, the list is fetched again, and getSign() of 1 shows the server accepted
        // it.
        await("boxes reloaded", () -> mine.signBoxAdapter.getItem(0).getSign() == 1);
        assertEquals(5, BACKEND.sincerity(BACKEND.userIdByPhone(phone)));

        // Clearing the shadow's latest dialog makes the final assertNull prove that neither tap
        // below opened a new one.
        ShadowDialog.reset();
        // Moves the looper clock past the double-tap guard; the row clicks below bypass tap(),
        // which would otherwise do this.
        advance(1000);
        row(mine.rvSign, 0).performClick();
        row(mine.rvSign, 1).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * With 1000 diamonds spent (level 10), online stealth is allowed but leaderboard stealth is
     * refused with the level-24 message.
     */
    @Test
    public void stealthSwitchesFollowTheLevelGates() {
        String phone = newUser(PW, false);
        spend(phone, 1000);
        MineFragment mine = startOnMine(phone);
        LevelActivity level = tapOpens(mine.getView(), R.id.user_level);

        tap(level, R.id.ys_online);
        awaitToast("设置成功");
        // is_stealth goes from 1 (off, as the next test shows) to 2 once the server accepts the
        // switch.
        assertTrue(BACKEND.userJson(BACKEND.userIdByPhone(phone)).contains("\"is_stealth\":2"));

        tap(level, R.id.ys_rank);
        awaitToast(str(R.string.level_low_24));
        // leaderboard_stealth stays 1, so the refusal happens before anything is sent.
        assertTrue(BACKEND.userJson(BACKEND.userIdByPhone(phone)).contains("\"leaderboard_stealth\":1"));
    }

    /**
     * At 990 diamonds the level is 9, one short of the gate, so online stealth is refused and
     * is_stealth stays 1.
     */
    @Test
    public void onlineStealthNeedsLevelTen() {
        String phone = newUser(PW, false);
        spend(phone, 990);
        MineFragment mine = startOnMine(phone);
        // The level_privilege entry opens the same LevelActivity as user_level in the previous
        // test.
        LevelActivity level = tapOpens(mine.getView(), R.id.level_privilege);
        tap(level, R.id.ys_online);
        awaitToast(str(R.string.level_low_10));
        assertTrue(BACKEND.userJson(BACKEND.userIdByPhone(phone)).contains("\"is_stealth\":1"));
    }

    /**
     * After 30 diamonds of gifts, the sincerity page shows a value of 6, with the gift as the
     * newest history entry.
     */
    @Test
    public void sincerityShowsValueAndHistory() {
        String phone = newUser(PW, false);
        spend(phone, 30);
        MineFragment mine = startOnMine(phone);
        CyzActivity cyz = tapOpens(mine.getView(), R.id.my_cyz);
        TextView number = cyz.findViewById(R.id.tv_num);
        // The value arrives asynchronously, so the test polls until the text is 6 instead of
        // reading it once.
        await("value", () -> "6".contentEquals(number.getText()));
        TextView remark = row(cyz.findViewById(R.id.recyclerView), 0).findViewById(R.id.title);
        assertEquals("赠送爱心", remark.getText().toString());
    }

    /**
     * Links an invitee to the inviter, lets the invitee spend 100 diamonds, and checks that a 1.00
     * reward appears both on the invite page and on the agency home.
     */
    @Test
    public void invitePageListsInviteesAndOpensTheAgency() {
        String inviter = newUser(PW, false);
        String invitee = newUser(PW, false);
        // Binds through the live endpoint with the invitee's token, so the invitee never opens the
        // app here.
        postLive("inviteCode", "token", tokenOf(invitee), "code", BACKEND.inviteCode(BACKEND.userIdByPhone(inviter)));
        spend(invitee, 100);
        MineFragment mine = startOnMine(inviter);
        ShareActivity share = tapOpens(mine.getView(), R.id.make_money);
        await("invitees", () -> share.shareData != null);
        assertEquals("1.00", share.shareData.getResult().get(0).getNumber());

        // Registering a package named com.tencent.mm makes the share dialog see WeChat as
        // installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        tap(share, R.id.share);
        Dialog dialog = dialog();
        assertEquals(share.shareData.getMy_invite_code(), ((TextView) dialog.findViewById(R.id.share_code)).getText().toString());
        dialog.findViewById(R.id.share_wechat).performClick();
        awaitToast("分享成功");

        // The bottom button leaves this app for the agency module's MainActivity.
        Activity agency = tapOpens(share, R.id.button);
        assertEquals(com.welvavex.xmagency.ui.common.main.MainActivity.class, agency.getClass());
        // The agency must be given the same session token, or its home screen could not load the
        // inviter's totals.
        assertEquals(UserUtil.getToken(), SPUtil.Companion.token());
        TextView total = agency.findViewById(com.welvavex.xmagency.R.id.totalAmount);
        await("agency home", () -> "1.00".contentEquals(total.getText()));
    }

    /**
     * An invite code is accepted once; a second visit to the entry shows a toast and opens no
     * screen.
     */
    @Test
    public void inviterCodeIsBoundOnce() {
        String inviter = newUser(PW, false);
        String phone = newUser(PW, false);
        MineFragment mine = startOnMine(phone);
        InviteCodeActivity bind = tapOpens(mine.getView(), R.id.invite);
        bind.editText.setText(BACKEND.inviteCode(BACKEND.userIdByPhone(inviter)));
        tap(bind, R.id.sure_btn);
        // A successful bind finishes the screen, so waiting for isFinishing is the signal that the
        // server replied.
        await("bound", bind::isFinishing);
        assertEquals(BACKEND.userIdByPhone(inviter), BACKEND.parentId(BACKEND.userIdByPhone(phone)));

        tap(mine.getView(), R.id.invite);
        awaitToast("您已填写过邀请码");
        // screenStarted drains every pending intent, so an intent with a component would show that
        // the entry still navigated.
        assertFalse(screenStarted());
    }

    /**
     * Writes raw bytes to the app's cache directory, overwriting any file with the same name. The
     * stream is closed before the file is returned, so readers see all the bytes.
     */
    private static File file(String name, byte[] data) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /**
     * Makes a real 4x4 PNG instead of raw bytes, so code that decodes the image gets a valid
     * picture.
     */
    private static File png(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the view that opens the picture picker and picks the file there. */
    private static void pick(Activity screen, int id, File file, String mimeType) throws InterruptedException {
        Thread.sleep(800); // the picker ignores a second opening within 800 ms of real time
        tap(screen, id);
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        // Polls the started-for-result intents and keeps the first one with CHOOSE_REQUEST,
        // skipping any others. The one-element array is a holder the lambda is allowed to write
        // to.
        await("picker", () -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            picker[0] = next != null && next.requestCode == PictureConfig.CHOOSE_REQUEST ? next : picker[0];
            return picker[0] != null;
        });
        // Path, real path and compress path all point at the same file, so whichever one the
        // screen reads finds it.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType(mimeType);
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Delivers RESULT_OK with the list packed by PictureSelector to the intent that started
        // the picker, as if the user had picked the file.
        shadow.receiveResult(picker[0].intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    /**
     * Opens the host application form and checks that the phone field is pre-filled with the
     * signed-in user's number.
     */
    private static ApplyAnchorActivity applyForm(String phone) {
        MineFragment mine = startOnMine(phone);
        ApplyAnchorActivity apply = tapOpens(mine.getView(), R.id.apply_for_anchor);
        assertEquals(phone, text(apply, R.id.phone));
        return apply;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills in the whole host application and checks that the backend recorded it with status 0
     * and logged a type-3 SMS code.
     */
    @Test
    public void applyToBecomeAHost() throws Exception {
        String phone = newUser(PW, false);
        ApplyAnchorActivity apply = applyForm(phone);

        DeelActivity deel = tapOpens(apply, R.id.deel);
        assertTrue(deel.content_tv.getText().toString().contains("主播入驻协议"));

        tap(apply, R.id.get_ver_code);
        // Type 3 is the SMS code type the form requests; the same type is checked in smsLog at the
        // end.
        await("code sent", () -> BACKEND.smsCode(phone, 3) != null);
        type(apply, R.id.ver_code, BACKEND.smsCode(phone, 3));
        type(apply, R.id.weixin, "wx_applicant");
        type(apply, R.id.name, "王小明");
        // An 18-character ID number ending in X; the next test shows that a 19-character one is
        // refused.
        type(apply, R.id.id, "11010519491231002X");

        IdCardActivity idCard = tapOpens(apply, R.id.id_card);
        pick(idCard, R.id.image1, png("front.png"), "image/png");
        pick(idCard, R.id.image2, png("back.png"), "image/png");
        tap(idCard, R.id.button);
        // Uploading the ID card photos finishes IdCardActivity, and the form's idCard field then
        // reads 上传成功.
        await("ID photos", () -> "上传成功".equals(text(apply, R.id.idCard)));

        // Storage and camera are granted up front, so the add-video tap can reach the picker
        // without a permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pick(apply, R.id.add_video, file("intro.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}), "video/mp4");
        // The video is not sent until the compression toast appears; committing earlier could
        // submit the form without it.
        awaitToast("压缩成功");
        tap(apply, R.id.agree);
        tap(apply, R.id.commit_verify);
        await("applied", apply::isFinishing);
        assertEquals(0, BACKEND.hostApplicationStatus(BACKEND.userIdByPhone(phone)));
        assertTrue(JSON.toJSONString(BACKEND.smsLog()).contains(phone + " type 3"));
    }

    /**
     * The form is validated locally in a fixed order: verification code, then ID number format,
     * then ID photos. Nothing is sent until all three pass.
     */
    @Test
    public void applyFormIsCheckedBeforeSending() {
        String phone = newUser(PW, false);
        ApplyAnchorActivity apply = applyForm(phone);
        tap(apply, R.id.commit_verify);
        awaitToast(str(R.string.input_ver_code_null));

        type(apply, R.id.ver_code, "123456");
        type(apply, R.id.weixin, "wx_applicant");
        type(apply, R.id.name, "王小明");
        // 19 characters, one more than the valid number used below, so the format check must fail.
        type(apply, R.id.id, "110105194912310021X");
        tap(apply, R.id.commit_verify);
        awaitToast(str(R.string.input_Id_right));

        type(apply, R.id.id, "11010519491231002X");
        tap(apply, R.id.commit_verify);
        awaitToast("请上传身份证照片");
        assertFalse(apply.isFinishing());
        // -1 is the status when no application exists, which proves nothing reached the server.
        assertEquals(-1, BACKEND.hostApplicationStatus(BACKEND.userIdByPhone(phone)));
    }

    /**
     * An empty submission is refused with a toast; once text is entered, it reaches the backend
     * under the user's id.
     */
    @Test
    public void feedbackNeedsContent() {
        String phone = newUser(PW, false);
        MineFragment mine = startOnMine(phone);
        FeedBackActivity feedback = tapOpens(mine.getView(), R.id.feedback);
        tap(feedback, R.id.commit);
        awaitToast(str(R.string.feedback_null));
        type(feedback, R.id.feedback_content, "希望增加夜间模式");
        tap(feedback, R.id.commit);
        await("sent", feedback::isFinishing);
        assertTrue(BACKEND.feedback().contains(BACKEND.userIdByPhone(phone) + ": 希望增加夜间模式"));
    }

    /**
     * Walks Settings, then About, then Feedback, and then checks that clearing the cache deletes a
     * file placed in the cache directory.
     */
    @Test
    public void aboutLeadsToFeedbackAndSettingsClearTheCache() throws IOException {
        MineFragment mine = startOnMine(newUser(PW, false));
        SettingActivity settings = tapOpens(mine.getView(), R.id.setting);
        AboutActivity about = tapOpens(settings, R.id.about);
        assertEquals(FeedBackActivity.class, tapOpens(about, R.id.feedback).getClass());

        // The file is written after the screens are open, so its removal can only come from the
        // clear-cache action.
        File cached = file("old.tmp", new byte[]{1, 2, 3});
        tap(settings, R.id.clear_cache);
        dialog().findViewById(R.id.message_confirm).performClick();
        await("cache cleared", () -> !cached.exists());
    }
}
