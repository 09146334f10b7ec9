/*
 * Exercises the account flows end to end and shares its static helpers with SessionTest. launch
 * and nextScreen open screens the way the system would and keep their controllers in SCREENS, so
 * controllerOf can later drive a screen's lifecycle. click, type and toastSaid model a user's
 * taps, and the tests check results both in the app's stored state (UserUtil, IMStandIn) and on
 * the server through BACKEND. Helpers must run in order: launch first, then nextScreen for each
 * screen the app starts.
 */
package com.selvelio.live.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.selvelio.live.AppTest;
import com.selvelio.live.R;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.common.SplashActivity;
import com.selvelio.live.ui.common.forget.BindPhoneActivity;
import com.selvelio.live.ui.common.forget.ForgetPwdActivity;
import com.selvelio.live.ui.common.guide.GuideActivity;
import com.selvelio.live.ui.common.register.RegistActivity;
import com.selvelio.live.ui.common.signin.LoginActivity;
import com.selvelio.live.ui.common.signin.SignInActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.tencent.imsdk.IMStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * live: the start with a saved session, the first-run guide, the main screen and its
 * tabs, and every way in (one-key, phone + password, registration, password reset, WeChat and QQ).
 */
public class AccountTest extends AppTest {

    /**
     * Controllers of screens opened through launch and nextScreen, in opening order; static, so it
     * is shared by both test classes and cleared on every launch.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    /**
     * Counter added into freshPhone and never reset, so two calls within the same microsecond
     * still give different numbers.
     */
    private static int phones;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone number nobody has registered yet. */
    static String freshPhone() {
        // Seven digits follow 1375: microseconds plus the counter, modulo 10,000,000, zero-padded.
        // nanoTime 123456789012345 gives 123456789012, plus a counter of 0, keeping 6789012, so
        // the number is 13756789012.
        return String.format("1375%07d", (System.nanoTime() / 1000 + phones++) % 10_000_000);
    }

    /**
     * Waits for the app to start its next screen, checks which one, and opens it the way the
     * system would: screens that finished meanwhile are stopped and destroyed.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T nextScreen(Class<T> expected) {
        // Robolectric's getNextStartedActivity takes the intent off its queue, so the poll must
        // keep what it got; the array lets the lambda store it past the effectively-final rule.
        Intent[] got = new Intent[1];
        waitUntil("start of " + expected.getSimpleName(),
                () -> (got[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // Comparing class names makes a wrong screen fail here with a readable message rather than
        // later in a cast.
        assertEquals(expected.getName(), got[0].getComponent().getClassName());
        // The screen is built with the intent the app sent, so its extras reach it, and setup runs
        // it through create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(expected, got[0]).setup();
        // Screens that called finish are only now paused, stopped and destroyed, after the new
        // screen is resumed, which is the order the system uses; screens still open are left
        // alone.
        for (ActivityController<?> old : SCREENS) {
            if (old.get().isFinishing() && !old.get().isDestroyed()) {
                old.pause().stop().destroy();
            }
        }
        // Destroyed controllers are dropped, so SCREENS holds only live screens and controllerOf
        // cannot return one of them.
        SCREENS.removeIf(old -> old.get().isDestroyed());
        SCREENS.add(screen);
        return screen.get();
    }

    /**
     * Matches by identity. It fails if the activity was not opened through launch or nextScreen,
     * or if it has been destroyed since.
     */
    static ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> open : SCREENS) {
            if (open.get() == screen) {
                return open;
            }
        }
        throw new AssertionError(screen + " is not open");
    }

    /** Starts the app from its launcher and opens the screen the splash leads to. */
    static <T extends Activity> T launch(Class<T> expected) {
        // Each launch starts a fresh back stack; controllers from an earlier launch are dropped
        // without being destroyed.
        SCREENS.clear();
        SCREENS.add(Robolectric.buildActivity(SplashActivity.class).setup());
        advance(1000);
        return nextScreen(expected);
    }

    /**
     * A signed-in user past the guide (who granted the permissions the sign-in screen asks for), on
     * the main screen as a later start opens it.
     */
    static MainActivity signedInMain(String phone, String password) {
        signIn(phone, password);
        grantPermissions();
        // The guide flag in SPUtils' default store marks the guide as seen, so the launch below
        // expects MainActivity rather than GuideActivity.
        SPUtils.getInstance().put("guide", true);
        return launch(MainActivity.class);
    }

    /** Taps the tab in the main screen's bottom bar and waits for its page. */
    static void showTab(MainActivity main, int tab) {
        ((View) main.commonTabLayout.getTitleView(tab).getParent().getParent()).performClick();
        // Waits on the fragment at the same index in mFragments, so that list's order must match
        // the tab order.
        waitUntil("tab " + tab, () -> main.mFragments.get(tab).isVisible());
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        advance(0); // a user's taps are frames apart: what the last one posted has run
        // Clearing earlier toasts makes toastSaid match only a toast caused by this tap.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
    }

    static void toastSaid(String text) {
        // Uses equals, so the toast must match the whole text, not just part of it.
        waitUntil("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String str(int id) {
        return app().getString(id);
    }

    /** The permissions a user grants when the sign-in screen asks for them. */
    static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static LoginActivity loginScreen() {
        // Agreement and permissions are set beforehand, so the launch goes straight to the login
        // screen with no privacy dialog or permission prompts in the way.
        UserUtil.setAgree(true);
        grantPermissions();
        return launch(LoginActivity.class);
    }

    static SignInActivity signInScreen() {
        // Tapping sign_in on the login screen opens the phone + password screen.
        click(loginScreen(), R.id.sign_in);
        return nextScreen(SignInActivity.class);
    }

    /** The password is changed on another device: every session of the user ends. */
    static void changePasswordElsewhere(String phone) {
        // Type 2 is also the code type the smsCode lookup on the next line asks for. The app takes
        // no part here, so its stored token stays the same and it learns of the change only from
        // the server.
        postLive("verification", "iphone", phone, "type", "2");
        postLive("change_password", "iphone", phone, "code", BACKEND.smsCode(phone, 2), "new_password", "secret8");
    }

    static void assertSignedInAs(String phone) {
        // The session is checked in three places: the stored user id, the IM login and the stored
        // user object must all carry the server's id for the phone.
        String id = String.valueOf(BACKEND.userIdByPhone(phone));
        assertEquals(id, UserUtil.getUserId());
        assertEquals(id, IMStandIn.loginUser());
        assertEquals(id, String.valueOf(UserUtil.getUser().getId()));
    }

    @Test
    public void savedSessionRestoresTheImAndOpensTheGuideOnceThenTheMainScreen() {
        String phone = newUser("secret1", false);
        signIn(phone, "secret1");
        IMStandIn.logoutNow(); // a new process starts with the IM logged out

        // The guide opens because its flag is not yet set, and the session is restored during this
        // launch even though the IM was logged out.
        launch(GuideActivity.class);
        assertSignedInAs(phone);

        MainActivity main = launch(MainActivity.class); // same process: the IM's own auto-login
        // Tab 2 is the tab the main screen opens on, both here and after the guide.
        assertEquals(2, main.commonTabLayout.getCurrentTab());
    }

    @Test
    public void revokedSessionAtLaunchToastsAndOpensLogin() {
        String phone = newUser("secret1", false);
        signIn(phone, "secret1");
        IMStandIn.logoutNow();
        changePasswordElsewhere(phone);

        launch(LoginActivity.class);
        // The toast can be read straight away because launch has already waited for LoginActivity
        // to start.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(IMStandIn.loginUser());
    }

    @Test
    public void guideShowsTheServersPagesAndLeadsToTheMainScreen() {
        signIn(newUser("secret1", false), "secret1");
        GuideActivity guide = launch(GuideActivity.class);
        // The guide's adapter fills asynchronously from the server, which serves three pages.
        waitUntil("guide pages", () -> guide.mAdapter.getItemCount() == 3);

        click(guide, R.id.go);
        assertEquals(2, nextScreen(MainActivity.class).commonTabLayout.getCurrentTab());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainScreenShowsEveryTabWithTheServersData() {
        String phone = newUser("secret1", false);
        MainActivity main = signedInMain(phone, "secret1");
        assertEquals(2, main.commonTabLayout.getCurrentTab());
        // Every tab is shown once, so each fragment exists before the checks below read its views.
        for (int tab : new int[]{0, 1, 3, 4, 2}) {
            showTab(main, tab);
        }
        waitUntil("hosts on the home wall", () -> main.mHomeFragment.recyclerView1.getAdapter() != null
                && main.mHomeFragment.recyclerView1.getAdapter().getItemCount() > 0);
        waitUntil("category tabs", () -> main.mCateFragment.tabLayout.getTabCount() == 4);
        waitUntil("video tabs", () -> main.mVideoShowFragment.slidingTabLayout.getTabCount() == 2);
        waitUntil("own nickname", () -> UserUtil.getUser().getNickname().equals(main.mMineFragment.userNick.getText().toString()));
        waitUntil("latest notice", () -> main.mMsgFragment.title.getText().length() > 0);
    }

    @Test
    public void oneKeyLoginCreatesTheDevicesAccountAndSignsIn() {
        LoginActivity login = loginScreen();
        click(login, R.id.log_in);
        nextScreen(GuideActivity.class);
        // One-key login creates an account on the server; its phone is looked up from the
        // signed-in id and must use the 170 prefix.
        String phone = BACKEND.phoneOf(Integer.parseInt(UserUtil.getUserId()));
        assertTrue(phone.startsWith("170"));
        assertSignedInAs(phone);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginChecksTheNumberAndThePassword() {
        String phone = newUser("secret1", false);
        SignInActivity signIn = signInScreen();
        // A seven-digit number is rejected by the app with a toast, before the password matters.
        type(signIn, R.id.phone, "1361234");
        type(signIn, R.id.pwd, "secret1");
        click(signIn, R.id.sign_in);
        toastSaid(str(R.string.input_phone_right));

        type(signIn, R.id.phone, phone);
        type(signIn, R.id.pwd, "secret9");
        click(signIn, R.id.sign_in);
        toastSaid("密码错误");
        // A wrong password only shows a toast and keeps the screen open for another try.
        assertFalse(signIn.isFinishing());

        type(signIn, R.id.pwd, "secret1");
        click(signIn, R.id.sign_in);
        nextScreen(GuideActivity.class);
        assertSignedInAs(phone);
        assertEquals(phone, UserUtil.getPhone());
    }

    @Test
    public void registrationNeedsTheSentCodeAndMatchingPasswordsAndTakesAPhoneOnce() {
        String phone = freshPhone();
        SignInActivity signIn = signInScreen();
        click(signIn, R.id.go_regist);
        RegistActivity regist = nextScreen(RegistActivity.class);
        type(regist, R.id.phone, phone);
        click(regist, R.id.get_ver_code);
        toastSaid("验证码已发送");
        String code = BACKEND.smsCode(phone, 1);
        type(regist, R.id.pwd, "secret1");
        type(regist, R.id.repeat_pwd, "secret2");
        type(regist, R.id.ver_code, code);
        click(regist, R.id.regist);
        toastSaid(str(R.string.pwd_not_same));

        type(regist, R.id.repeat_pwd, "secret1");
        // Picks a code sure to differ from the real one: 000000, unless the real code is 000000,
        // in which case 111111.
        type(regist, R.id.ver_code, code.equals("000000") ? "111111" : "000000");
        click(regist, R.id.regist);
        toastSaid("验证码错误");

        type(regist, R.id.ver_code, code);
        click(regist, R.id.regist);
        toastSaid("注册成功");
        assertTrue(regist.isFinishing());
        // The stored password is the one typed into the password field, not the mismatched repeat
        // from the first attempt.
        assertEquals("secret1", BACKEND.passwordOf(BACKEND.userIdByPhone(phone)));

        // The finished registration screen returns the tap to the still-open sign-in screen;
        // registering the same phone again must fail after a valid code.
        click(signIn, R.id.go_regist);
        RegistActivity again = nextScreen(RegistActivity.class);
        type(again, R.id.phone, phone);
        click(again, R.id.get_ver_code);
        toastSaid("验证码已发送");
        type(again, R.id.ver_code, BACKEND.smsCode(phone, 1));
        type(again, R.id.pwd, "secret3");
        type(again, R.id.repeat_pwd, "secret3");
        click(again, R.id.regist);
        toastSaid("该手机号已注册");
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = newUser("secret1", false);
        click(signInScreen(), R.id.forget_pwd);
        ForgetPwdActivity forget = nextScreen(ForgetPwdActivity.class);
        type(forget, R.id.phone, phone);
        click(forget, R.id.get_ver_code);
        toastSaid("验证码已发送");
        type(forget, R.id.ver_code, BACKEND.smsCode(phone, 2));
        type(forget, R.id.new_pwd, "secret2");
        click(forget, R.id.sign_in);
        toastSaid("密码修改成功，请重新登录");
        assertTrue(forget.isFinishing());
        assertEquals("secret2", BACKEND.passwordOf(BACKEND.userIdByPhone(phone)));
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with Robolectric's package manager, so the app sees that client as
        // installed; before this, the WeChat tap only shows the no_wechat toast.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Binds a phone on the bind screen a first third-party sign-in opens. */
    static void bindNewPhone(String type, String phone, String inviteCode) {
        BindPhoneActivity bind = nextScreen(BindPhoneActivity.class);
        // The bind screen carries the login type it was opened for: 1 after WeChat and 2 after QQ
        // in these tests.
        assertEquals(type, bind.loginType);
        type(bind, R.id.phone, phone);
        click(bind, R.id.get_ver_code);
        toastSaid("验证码已发送");
        type(bind, R.id.ver_code, BACKEND.smsCode(phone, 1));
        type(bind, R.id.pwd, "secret1");
        type(bind, R.id.invite_code, inviteCode);
        click(bind, R.id.bind);
        nextScreen(GuideActivity.class);
        assertSignedInAs(phone);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void weChatLoginNeedsTheAppAndBindsAPhoneTheFirstTime() {
        // The inviter's invite code is typed on the bind screen; parentId then shows the new
        // account was linked to this user.
        int inviter = BACKEND.userIdByPhone(newUser("secret1", false));
        LoginActivity login = loginScreen();
        click(login, R.id.sign_in_wechat);
        toastSaid(str(R.string.no_wechat));

        install("com.tencent.mm");
        click(login, R.id.sign_in_wechat);
        String phone = freshPhone();
        bindNewPhone("1", phone, BACKEND.inviteCode(inviter));
        assertEquals(inviter, BACKEND.parentId(BACKEND.userIdByPhone(phone)));
    }

    @Test
    public void qqLoginBindsOnceAndThenSignsStraightIn() {
        install("com.tencent.mobileqq");
        click(loginScreen(), R.id.sign_in_qq);
        String phone = freshPhone();
        bindNewPhone("2", phone, "");

        // Local session and IM are cleared but the server keeps the QQ binding, so the next QQ
        // sign-in skips the bind screen and goes to MainActivity.
        UserUtil.clear();
        IMStandIn.logoutNow();
        click(launch(LoginActivity.class), R.id.sign_in_qq);
        nextScreen(MainActivity.class);
        assertSignedInAs(phone);
    }
}
