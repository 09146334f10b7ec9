/*
 * Covers what a signed-in user does from the main screen's settings and what the main screen does
 * by itself, using AccountTest's helpers to open screens and read toasts. The server is reached
 * both through the app's screens and directly through BACKEND and postLive, so a test can change
 * server state behind the app's back. sentInThisSession filters the server's recorded requests
 * down to those sent with the current token. Tests that change process-wide state (Locale, app
 * version) restore it in a finally.
 */
package com.selvelio.live.account;

import static com.selvelio.live.account.AccountTest.app;
import static com.selvelio.live.account.AccountTest.changePasswordElsewhere;
import static com.selvelio.live.account.AccountTest.click;
import static com.selvelio.live.account.AccountTest.controllerOf;
import static com.selvelio.live.account.AccountTest.freshPhone;
import static com.selvelio.live.account.AccountTest.nextScreen;
import static com.selvelio.live.account.AccountTest.showTab;
import static com.selvelio.live.account.AccountTest.signedInMain;
import static com.selvelio.live.account.AccountTest.toastSaid;
import static com.selvelio.live.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.selvelio.live.AppTest;
import com.selvelio.live.ExitTrap;
import com.selvelio.live.R;
import com.selvelio.live.service.AppService;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.common.signin.LoginActivity;
import com.selvelio.live.ui.mine.setting.ChangePasswordActivity;
import com.selvelio.live.ui.mine.setting.ChangePayActivity;
import com.selvelio.live.ui.mine.setting.ChangePhoneActivity;
import com.selvelio.live.ui.mine.setting.SafeSettingActivity;
import com.selvelio.live.ui.mine.setting.SettingActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.tencent.imsdk.IMStandIn;
import com.welvavex.xmagency.ui.mine.password.CreatePayPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * live: logging out, the safety settings (login password, phone, pay password), language,
 * and what the main screen does on its own (update check, location, presence, room, IM keep-alive).
 */
public class SessionTest extends AppTest {

    /**
     * Settings is reached as a user would: Mine tab (index 4), then the setting entry.
     */
    static SettingActivity settings(MainActivity main) {
        showTab(main, 4);
        click(main, R.id.setting);
        return nextScreen(SettingActivity.class);
    }

    static SafeSettingActivity safeSettings(MainActivity main) {
        click(settings(main), R.id.safe_setting);
        return nextScreen(SafeSettingActivity.class);
    }

    /**
     * The label's text depends on whether the server already has a pay password, which is how the
     * tests tell the set path from the change path.
     */
    static String payPasswordLabel(SafeSettingActivity safe) {
        return ((TextView) safe.findViewById(R.id.tv_pay_password)).getText().toString();
    }

    /** Types a six-digit pay password and its repeat on the agency's pay-password screen. */
    static CreatePayPwdActivity createPayPassword(SafeSettingActivity safe, String first, String second) {
        // The agency screen takes the password and then its repeat in separate steps, each sent
        // with the same button.
        click(safe, R.id.pay_password);
        CreatePayPwdActivity create = nextScreen(CreatePayPwdActivity.class);
        type(create, com.welvavex.xmagency.R.id.editText, first);
        click(create, com.welvavex.xmagency.R.id.button);
        type(create, com.welvavex.xmagency.R.id.editText2, second);
        click(create, com.welvavex.xmagency.R.id.button);
        return create;
    }

    /** The fields of the last request to the path if this session sent it, else null. */
    static Map<String, Object> sentInThisSession(String path) {
        Map<String, Object> sent = BACKEND.lastRequest(path);
        // Checking the token means a request left by an earlier sign-in, which carries another
        // token, is ignored.
        return sent != null && UserUtil.getToken().equals(sent.get("token")) ? sent : null;
    }

    /** The session is gone (token, user id, IM) and the login screen opens. */
    static void assertLoggedOutToLogin() {
        // Empty strings and id 0 are the cleared values; nextScreen first waits for LoginActivity
        // to start.
        nextScreen(LoginActivity.class);
        assertEquals("", UserUtil.getToken());
        assertEquals("", UserUtil.getUserId());
        assertEquals(0, UserUtil.getUser().getId());
        assertNull(IMStandIn.loginUser());
    }

    @Test
    public void loggingOutInSettingsEndsTheSessionAndOpensLogin() {
        String phone = newUser("secret1", false);
        MainActivity main = signedInMain(phone, "secret1");
        SettingActivity settings = settings(main);
        click(settings, R.id.quit);
        assertLoggedOutToLogin();
        assertTrue(main.isFinishing() && settings.isFinishing());
        // Logout clears the session but keeps the stored phone.
        assertEquals(phone, UserUtil.getPhone());
    }

    @Test
    public void firstPayPasswordIsSetOnTheAgencyScreen() {
        String phone = newUser("secret1", false);
        SafeSettingActivity safe = safeSettings(signedInMain(phone, "secret1"));
        assertEquals("设置支付密码", payPasswordLabel(safe));

        CreatePayPwdActivity create = createPayPassword(safe, "123456", "654321");
        // Mismatched entries keep the screen open, so the repeat can be typed again below.
        assertFalse(create.isFinishing());
        type(create, com.welvavex.xmagency.R.id.editText2, "123456");
        click(create, com.welvavex.xmagency.R.id.button);
        waitUntil("pay password screen closed", create::isFinishing);
        assertEquals("123456", BACKEND.payPasswordOf(BACKEND.userIdByPhone(phone)));
        assertEquals("修改支付密码", payPasswordLabel(safe));
    }

    @Test
    public void anAgencyRequestWithAnEndedSessionLogsOutThroughTheMainScreen() {
        String phone = newUser("secret1", false);
        MainActivity main = signedInMain(phone, "secret1");
        SafeSettingActivity safe = safeSettings(main);
        // The password change ends the session before the agency request is sent, so that request
        // meets an ended session; the pay password therefore stays empty on the server.
        changePasswordElsewhere(phone);
        createPayPassword(safe, "123456", "123456");
        assertLoggedOutToLogin();
        assertTrue(main.isFinishing());
        assertEquals("", BACKEND.payPasswordOf(BACKEND.userIdByPhone(phone)));
    }

    @Test
    public void changingTheLoginPasswordWithTheSmsCodeEndsTheSession() {
        String phone = newUser("secret1", false);
        MainActivity main = signedInMain(phone, "secret1");
        // The old token is kept so it can be tried on the server after the change.
        String token = UserUtil.getToken();
        click(safeSettings(main), R.id.change_password);
        ChangePasswordActivity change = nextScreen(ChangePasswordActivity.class);
        click(change, R.id.codeBtn);
        toastSaid("发送验证码成功");
        type(change, R.id.code, BACKEND.smsCode(phone, 2));
        type(change, R.id.password, "secret2");
        click(change, R.id.button);

        assertLoggedOutToLogin();
        assertEquals("secret2", BACKEND.passwordOf(BACKEND.userIdByPhone(phone)));
        // The old token must no longer get the 20000 code from user_center, so the server ended
        // that session.
        assertNotEquals(20000, postLive("user_center", "token", token).getIntValue("code"));
    }

    @Test
    public void changingThePhoneNeedsTheCodeSentToTheNewNumber() {
        String phone = newUser("secret1", false);
        String newPhone = freshPhone();
        click(safeSettings(signedInMain(phone, "secret1")), R.id.change_phone);
        ChangePhoneActivity change = nextScreen(ChangePhoneActivity.class);
        assertEquals(phone, ((TextView) change.findViewById(R.id.tvPhone)).getText().toString());
        // The first tap only reveals the new-number part (view2); the code for it is type 5, sent
        // to the new phone.
        click(change, R.id.button);
        assertEquals(View.VISIBLE, change.findViewById(R.id.view2).getVisibility());

        type(change, R.id.phone, newPhone);
        click(change, R.id.codeBtn);
        toastSaid("发送验证码成功");
        String code = BACKEND.smsCode(newPhone, 5);
        // Same choice as in registration: a wrong code sure to differ from the real one.
        type(change, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.button);
        toastSaid("验证码错误");

        type(change, R.id.code, code);
        click(change, R.id.button);
        toastSaid("修改成功");
        assertTrue(change.isFinishing());
        assertEquals(newPhone, UserUtil.getPhone());
        assertEquals(newPhone, BACKEND.phoneOf(BACKEND.userIdByPhone(newPhone)));
    }

    @Test
    public void changingThePayPasswordNeedsTheCodeAndTheSameDigitsTwice() throws IOException {
        String phone = newUser("secret1", false);
        int me = BACKEND.userIdByPhone(phone);
        // A pay password is created directly on the agency server over HTTP before the app starts,
        // so safe settings open the change path; closing the response frees its connection.
        String body = "{\"token\":\"" + BACKEND.tokenFor(me) + "\",\"password\":\"123456\"}";
        Request create = new Request.Builder().url(BACKEND.agencyUrl() + "user/create/pay/pwd")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(create).execute().close();

        SafeSettingActivity safe = safeSettings(signedInMain(phone, "secret1"));
        assertEquals("修改支付密码", payPasswordLabel(safe));
        click(safe, R.id.pay_password);
        ChangePayActivity change = nextScreen(ChangePayActivity.class);
        click(change, R.id.codeBtn);
        toastSaid("发送验证码成功");
        // Each field must be on screen when typed, because the change screen reveals its fields as
        // the steps go on.
        typeShown(change, R.id.code, BACKEND.smsCode(phone, 4));
        typeShown(change, R.id.editText, "111111");
        click(change, R.id.button);
        typeShown(change, R.id.editText2, "222222");
        click(change, R.id.button);
        toastSaid("两次密码不一致");

        typeShown(change, R.id.editText2, "111111");
        click(change, R.id.button);
        toastSaid("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("111111", BACKEND.payPasswordOf(me));
    }

    /** The main screen's category tab title and the Mine tab's edit label read as given. */
    private static void assertScreenTexts(MainActivity main, String categoryTab, String editLabel) {
        assertEquals(categoryTab, main.commonTabLayout.getTitleView(1).getText().toString());
        // The edit view exists only once the Mine tab's fragment has been inflated, so it is
        // waited for before being read.
        waitUntil("Mine tab", () -> main.findViewById(R.id.edit) != null);
        assertEquals(editLabel, ((TextView) main.findViewById(R.id.edit)).getText().toString());
    }

    /** Types as a user can: only into a field that is on screen. */
    private static void typeShown(Activity screen, int id, String text) {
        // isShown is true only when the view and all its ancestors are visible; the resource entry
        // name makes the failure message readable.
        assertTrue(screen.getResources().getResourceEntryName(id) + " is shown", screen.findViewById(id).isShown());
        type(screen, id, text);
    }

    @Test
    public void switchingTheLanguageReopensTheMainScreenInTheOtherLanguageAndSendsIt() {
        // The language switch changes the JVM-wide default Locale, so the starting one is put back
        // in finally to keep later tests unaffected.
        Locale before = Locale.getDefault();
        try {
            MainActivity main = signedInMain(newUser("secret1", false), "secret1");
            waitUntil("version check", () -> sentInThisSession("version") != null);
            // Requests carry language 2 while the app is in English.
            assertEquals("2", sentInThisSession("version").get("language"));
            showTab(main, 4);
            assertScreenTexts(main, "Category", "Edit profile");
            click(main, R.id.change_language);

            MainActivity again = nextScreen(MainActivity.class);
            // The main screen is reopened on the tab the switch was made from (4), and the old
            // instance finishes.
            assertEquals(4, again.commonTabLayout.getCurrentTab());
            assertTrue(main.isFinishing());
            assertScreenTexts(again, "分类", "编辑资料");
            waitUntil("requests in Chinese", () -> "1".equals(sentInThisSession("version").get("language")));
            // The chosen language is also stored in SPUtils: 1 after the first switch, 2 after
            // switching back.
            assertEquals(1, SPUtils.getInstance().getInt("language"));

            click(again, R.id.change_language);
            assertScreenTexts(nextScreen(MainActivity.class), "Category", "Edit profile");
            assertEquals(2, SPUtils.getInstance().getInt("language"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aDifferentServerVersionForcesTheUpdateAndDownloadsIt() {
        // Any server version different from the app's triggers the update; finally restores 1.0.0
        // so other tests see no update.
        BACKEND.setAppVersion("1.0.1");
        try {
            signedInMain(newUser("secret1", false), "secret1");
            Dialog update = dialogWith(R.id.update_name);
            assertEquals("1.0.1", ((TextView) update.findViewById(R.id.update_name)).getText().toString());
            // With the close button gone and back ignored, the update cannot be skipped.
            assertEquals(View.GONE, update.findViewById(R.id.update_close).getVisibility());
            update.onBackPressed();
            assertTrue(update.isShowing());

            update.findViewById(R.id.update_update).performClick();
            Intent[] install = new Intent[1];
            waitUntil("installer", () -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The tap starts an installer view intent for an APK, and the dialog stays up
            // afterwards.
            assertTrue(update.isShowing());
        } finally {
            BACKEND.setAppVersion("1.0.0");
        }
    }

    @Test
    public void theMainScreenReportsTheLastKnownLocationWhenItHasOne() {
        MainActivity main = signedInMain(newUser("secret1", false), "secret1");
        // Without a last known fix the first resume shows the failure toast and sends no location
        // request.
        toastSaid("获取位置失败");
        assertNull(sentInThisSession("location"));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Cycling the screen through stop and start runs its resume path again, which now finds
        // the fix and reports it with the same digits as strings.
        controllerOf(main).pause().stop().start().resume();
        waitUntil("location report", () -> sentInThisSession("location") != null);
        Map<String, Object> sent = sentInThisSession("location");
        assertEquals("31.2304", sent.get("latitude"));
        assertEquals("121.4737", sent.get("longitude"));
    }

    @Test
    public void aHostsOpenRoomIsClosedAndPresenceFollowsTheApp() {
        String phone = newUser("secret1", true);
        int host = BACKEND.userIdByPhone(phone);
        // A host account whose room the server lists as status 1; the main screen is expected to
        // move it to 5.
        BACKEND.setRoomStatus(host, 1);
        MainActivity main = signedInMain(phone, "secret1");
        waitUntil("room closed", () -> BACKEND.roomStatus(host) == 5);
        assertEquals(5, UserUtil.getRoomStatus());
        assertTrue(BACKEND.isOnline(host));

        // Only the lifecycle is driven; the presence changes on the server follow from the app's
        // own stop and start handling.
        controllerOf(main).pause().stop();
        waitUntil("offline in the background", () -> !BACKEND.isOnline(host));

        controllerOf(main).start().resume();
        waitUntil("online again", () -> BACKEND.isOnline(host));
        BACKEND.setRoomStatus(host, 1);
        // Both server and local room status go back to 1, so the exit path below has a room to
        // close again.
        UserUtil.setRoomStatus(1); // the host opened the room again
        ExitTrap trap = ExitTrap.install();
        try {
            // Two back presses lead to System.exit; the Exited throw may come from a press or from
            // work run while waiting, and either way it lands in the catch.
            main.onBackPressed();
            main.onBackPressed();
            waitUntil("exit", () -> trap.status != null);
        } catch (ExitTrap.Exited expected) {
            // System.exit(0) after the room was closed
        } finally {
            trap.uninstall();
        }
        assertEquals(Integer.valueOf(0), trap.status);
        assertEquals(5, BACKEND.roomStatus(host));
    }

    @Test
    public void theKeepAliveServiceLogsTheImBackInWhileASessionLasts() {
        MainActivity main = signedInMain(newUser("secret1", false), "secret1");
        String me = UserUtil.getUserId();
        // Robolectric records the service the main screen started but does not run it, so it is
        // built here from that intent and given a start command.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AppService.class.getName(), started.getComponent().getClassName());
        ServiceController<AppService> service = Robolectric.buildService(AppService.class, started).create().startCommand(0, 1);

        IMStandIn.logoutNow();
        advance(1000);
        waitUntil("IM back", () -> me.equals(IMStandIn.loginUser()));
        IMStandIn.logoutNow();
        // Five seconds of clock is enough for the service to log the IM back in a second time.
        advance(5000);
        waitUntil("IM back again", () -> me.equals(IMStandIn.loginUser()));

        // Once the stored session is cleared, the service stops itself within the next five
        // seconds instead of logging the IM in again.
        UserUtil.clear();
        advance(5000);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
