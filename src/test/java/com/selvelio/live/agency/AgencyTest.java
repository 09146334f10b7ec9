/*
 * Drives the agency app end to end under Robolectric, with the backend answering real requests.
 * Tests build their state through the static helpers: agent() and team() create accounts and gift
 * traffic through the live API, postAgency() sets agency-side data directly, and openAgency()
 * reaches MainActivity the way the live app does. Screens are then driven by clicks and typed
 * text, and every wait goes through await(), which advances the main looper 20 ms per check.
 * openNext() consumes the next started intent, so a test must open screens in the order the app
 * starts them. Expected amounts follow the dashboard test: turnover is diamonds divided by ten,
 * and the agent earns 10 % of a user's turnover and 10 % of a host's half.
 */
package com.selvelio.live.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvelio.live.AppTest;
import com.selvelio.live.utils.com.UserUtil;
import com.welvavex.xmagency.R;
import com.welvavex.xmagency.ui.common.login.BindActivity;
import com.welvavex.xmagency.ui.common.login.LoginActivity;
import com.welvavex.xmagency.ui.common.login.RegisterActivity;
import com.welvavex.xmagency.ui.common.login.SplashActivity;
import com.welvavex.xmagency.ui.common.login.StartActivity;
import com.welvavex.xmagency.ui.common.main.MainActivity;
import com.welvavex.xmagency.ui.home.amount.AmountActivity;
import com.welvavex.xmagency.ui.home.customer.CustomerActivity;
import com.welvavex.xmagency.ui.home.income.IncomeActivity;
import com.welvavex.xmagency.ui.mine.agent.AgentActivity;
import com.welvavex.xmagency.ui.mine.bank.AddBankActivity;
import com.welvavex.xmagency.ui.mine.bank.BankActivity;
import com.welvavex.xmagency.ui.mine.draw.DrawActivity;
import com.welvavex.xmagency.ui.mine.draw.DrawDetailActivity;
import com.welvavex.xmagency.ui.mine.draw.DrawListActivity;
import com.welvavex.xmagency.ui.mine.help.HelpActivity;
import com.welvavex.xmagency.ui.mine.password.CreatePayPwdActivity;
import com.welvavex.xmagency.ui.mine.password.ForgetPwdActivity;
import com.welvavex.xmagency.ui.mine.password.PhoneActivity;
import com.welvavex.xmagency.ui.mine.password.UpdatePayPwdActivity;
import com.welvavex.xmagency.ui.mine.password.UpdatePwdActivity;
import com.welvavex.xmagency.ui.mine.setting.SafeSetActivity;
import com.welvavex.xmagency.ui.mine.setting.SettingActivity;
import com.welvavex.xmagency.ui.promotion.RuleActivity;
import com.welvavex.xmagency.ui.promotion.share.ShareActivity;
import com.welvavex.xmagency.ui.promotion.video.VideoActivity;
import com.welvavex.xmagency.ui.promotion.video.VideoListActivity;
import com.welvavex.xmagency.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import cn.jzvd.Jzvd;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** agency: entry, logins, dashboard, money, promotion, profile, settings, events. */
@Config(qualifiers = "w360dp-h760dp")
public class AgencyTest extends AppTest {

    /**
     * Login password given to every account newUser creates here, so signIn, the live login and
     * the agency login screen can all use it.
     */
    static final String PWD = "agent123";
    /**
     * Both storage permissions at once, granted by the video tests before playing or sharing and
     * by the download test once its refusal case is done.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // ------------------------------------------------------------------ helpers

    /** A new agent signed in on the live side (UserUtil writes the agency's SPUtil too); its id. */
    static int agent() {
        // newUser's second argument is the host flag, as in liveUser; agents are made as
        // non-hosts.
        String phone = newUser(PWD, false);
        signIn(phone, PWD);
        // The id is taken from BACKEND by the phone the account was made with.
        return BACKEND.userIdByPhone(phone);
    }

    /** A live user with its own session: {id, token, phone}. */
    static String[] liveUser(boolean host) {
        // Each call makes a fresh account, so a host and a user from the same team never share a
        // session.
        String phone = newUser(PWD, host);
        // Logs in through the live API directly, without any screen; registration_id is sent
        // empty.
        JSONObject d = postLive("login", "iphone", phone, "password", PWD, "registration_id", "").getJSONObject("data");
        // Order matters: live() reads u[0] as user_id and u[1] as token, and tests read u[2] as
        // the phone.
        return new String[]{d.getString("user_id"), d.getString("token"), phone};
    }

    /**
     * Posts to the live API as user u and fails the test unless the envelope's code is 20000.
     */
    static void live(String[] u, String path, String... fields) {
        // Four extra slots hold the token and user_id pairs ahead of the caller's fields.
        String[] all = new String[fields.length + 4];
        all[0] = "token"; all[1] = u[1]; all[2] = "user_id"; all[3] = u[0];
        // Copies the caller's fields after the session pairs, so they must come as alternating
        // keys and values.
        System.arraycopy(fields, 0, all, 4, fields.length);
        JSONObject r = postLive(path, all);
        // The whole JSON is the failure message, so a refused call shows the server's answer.
        assertEquals(r.toJSONString(), 20000, r.getIntValue("code"));
    }

    /** The agent's team, invited today: a host, and a user who sends it n gifts of giftId (1: 1 diamond, 6: 1314). */
    static String[][] team(int agentId, int giftId, int n) {
        // The host is made with the host flag set, the user without it.
        String[] host = liveUser(true), user = liveUser(false);
        // Both join the agent's team by redeeming its invite code, which is what the dashboard
        // counts as invited today.
        live(host, "inviteCode", "code", BACKEND.inviteCode(agentId));
        live(user, "inviteCode", "code", BACKEND.inviteCode(agentId));
        // Funds 1314 diamonds per gift, the price of gift 6, so n gifts of either id are always
        // affordable; with gift 1 the rest stays unspent.
        BACKEND.addDiamonds(Integer.parseInt(user[0]), 1314L * n);
        // This single send is the turnover the dashboard, income and level tests check, e.g. gift
        // 1 with n 100 is 100 diamonds, ¥10.
        live(user, "gift_queue", "host_id", host[0], "gift_id", String.valueOf(giftId), "gift_number", String.valueOf(n));
        // Index 0 is the host, index 1 the user.
        return new String[][]{host, user};
    }

    static String token() {
        // The agency's stored session token; the logout and expiry tests expect it empty once the
        // session ends.
        return SPUtil.Companion.getToken();
    }

    /** A JSON post to the agency backend as the app sends it; the answer's envelope. */
    static JSONObject postAgency(String path, String token, Object... kv) {
        // The token goes in the JSON body, not a header, and is put first, so a "token" pair in kv
        // would replace it.
        JSONObject body = new JSONObject();
        body.put("token", token);
        // Walks kv two at a time; a trailing key without a value is dropped by the i + 1 bound.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            // Keys become strings while values keep their type, so ints such as bankId or the sms
            // type stay numbers in the JSON.
            body.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        // path is appended to agencyUrl as it stands, so callers pass it without a leading slash.
        Request request = new Request.Builder().url(BACKEND.agencyUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), body.toJSONString())).build();
        // Runs synchronously on the test thread; try-with-resources closes the response after its
        // body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns the whole envelope; callers check its code, 200 on success, or read data
            // themselves.
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            // A transport failure fails the test instead of being declared by every caller.
            throw new AssertionError(e);
        }
    }

    /** The agency as the live app opens it: the live share screen's button. */
    static MainActivity openAgency() {
        // Routes to the live app's share screen by its ARouter path.
        ARouter.getInstance().build("/live/user/share").navigation();
        // Fully qualified because the agency has its own ShareActivity, imported for the poster
        // test.
        Activity share = openNext(com.selvelio.live.ui.mine.share.ShareActivity.class);
        // The live share screen's button is what starts the agency MainActivity, which openNext
        // then checks.
        share.findViewById(com.selvelio.live.R.id.button).performClick();
        return openNext(MainActivity.class);
    }

    /**
     * Switches to tab index and returns its fragment's view: 0 home, 1 promotion, 2 union, any
     * other index mine. The 100 ms advance lets the switch attach the fragment before requireView,
     * which throws for a fragment without a view.
     */
    static View tab(MainActivity main, int index) {
        ((CommonTabLayout) main.findViewById(R.id.tabLayout)).setCurrentTab(index);
        advance(100);
        return (index == 0 ? main.getHomeFragment() : index == 1 ? main.getPromotionFragment()
                : index == 2 ? main.getUnionFragment() : main.getMineFragment()).requireView();
    }

    /** Waits for the next activity the app starts, checks it is the given one and opens it. */
    static <T extends Activity> T openNext(Class<T> type) {
        // Blocks until nextScreen sees an intent, then takes it off the queue.
        Intent intent = awaitStarted();
        // An intent without a component is compared as its string, which cannot equal a class
        // name, so the failure shows the whole intent.
        assertEquals(type.getName(), String.valueOf(intent.getComponent() == null ? intent : intent.getComponent().getClassName()));
        // Opening it lets the screens this one starts reach the queue in turn.
        return open(intent);
    }

    static Intent awaitStarted() {
        // The wait uses nextScreen so permission dialogs are dropped first; nextStarted then takes
        // the screen that was peeked.
        await("an activity is started", () -> nextScreen() != null);
        return nextStarted();
    }

    /** The next screen the app started, past the system's permission dialogs; null if none. */
    static Intent nextScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drops intents with no component and the permission-request action, which
        // requestPermissions starts; any other intent stops the loop.
        while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app.peekNextStartedActivity().getAction())) {
            app.getNextStartedActivity();
        }
        // Peek only: the intent stays queued for awaitStarted or a later check.
        return app.peekNextStartedActivity();
    }

    static void assertNothingStarted() {
        // Gives delayed starts 100 ms of looper time before checking that the queue, past
        // permission dialogs, is empty.
        advance(100);
        Intent started = nextScreen();
        // The message is the stray intent, or "null" when nothing was started.
        assertNull(String.valueOf(started), started);
    }

    /** Runs the main looper, moving its clock on (layout, animations), until the condition holds. */
    static void await(String what, BooleanSupplier condition) {
        // Each check first advances the main looper 20 ms, so posted work, animations and delayed
        // callbacks run between checks; the time limit is the one waitUntil keeps.
        waitUntil(what, () -> {
            advance(20);
            return condition.getAsBoolean();
        });
    }

    /** Lets the looper and the loopback requests run for a while. */
    static void pause(long millis) {
        // Wall-clock deadline, not looper time, so real requests get real time to answer while the
        // looper still moves on 20 ms per check.
        long end = System.currentTimeMillis() + millis;
        waitUntil("pause", () -> {
            advance(20);
            return System.currentTimeMillis() > end;
        });
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if root has no
     * such view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * setText runs the field's text watchers, as typing would.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the listener at once; anything it posts or requests still needs a wait.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Whether a shown text view under root holds the text. */
    static boolean shows(View root, String text) {
        // A hidden or gone view hides its whole subtree, so the search stops here; ancestors above
        // root are not checked.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Uses contains, not equals, so callers can pass part of a label such as a prefix and an
        // id.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over the children; the first match ends the search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The text of the last toast. */
    static String toast() {
        // Robolectric keeps the latest toast shown; none means this test has shown no toast yet.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        // A toast made with plain text carries it here; one built from a custom view has none, so
        // its view is searched instead.
        String s = ShadowToast.getTextOfLatestToast();
        if (s != null && !s.isEmpty()) {
            return s;
        }
        // All TextView texts of the custom view run together, e.g. a title and a message read as
        // one string.
        return t.getView() == null ? "" : allText(t.getView());
    }

    /**
     * Concatenates depth-first without separators and ignores visibility.
     */
    private static String allText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(allText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Waits until actual gives expected; fails showing what it gave last. */
    static void awaitEquals(String expected, Supplier<String> actual) {
        try {
            // The expected value doubles as the wait's description.
            await(expected, () -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            // On timeout actual is read once more and asserted, so the failure shows expected
            // against actual; if it matches by now, the timeout is rethrown.
            assertEquals(expected, actual.get());
            throw e;
        }
    }

    static void awaitToast(String text) {
        // Compares the whole toast text, so a partial match fails.
        awaitEquals(text, AgencyTest::toast);
    }

    static void awaitText(View root, int id, String text) {
        awaitEquals(text, () -> text(root, id));
    }

    static void awaitText(Activity a, int id, String text) {
        awaitText(a.getWindow().getDecorView(), id, text);
    }

    /** A view of the popup or dialog shown last that holds it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T popup(int id) {
        // All dialogs shown in this test in showing order, including ones since dismissed.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so a later popup wins when two hold the same id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dismissed dialogs are skipped; findViewById searches the dialog's window.
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) {
                return (T) v;
            }
        }
        throw new AssertionError("no popup shows view " + id);
    }

    /**
     * True if any dialog still showing holds id; the withdrawal tests use it to tell whether the
     * password popup is still open.
     */
    static boolean popupShows(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }

    /** Row pos of a list, once laid out. */
    static View row(View root, int listId, int pos) {
        RecyclerView rv = root.findViewById(listId);
        // Waits for an adapter, enough items, a real row rather than BaseQuickAdapter's empty
        // placeholder, and a bound holder, which needs the layout pass await's looper advance
        // gives.
        await("row " + pos, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos
                && rv.getAdapter().getItemViewType(pos) != BaseQuickAdapter.EMPTY_VIEW
                && rv.findViewHolderForAdapterPosition(pos) != null);
        // A holder exists only while its row is laid out, so rows off screen never satisfy the
        // wait.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void grant(String... permissions) {
        // Grants at application level, so later checks pass without any request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    // ------------------------------------------------------------------ entry and session

    @Test
    public void liveShareScreenOpensTheAgencyWithFourTabsOnTheLiveSession() {
        int me = agent();
        MainActivity main = openAgency();
        assertEquals(4, ((CommonTabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        // The agency's stored user id comes from the live sign-in, with no agency login at all.
        assertEquals(String.valueOf(me), SPUtil.Companion.getUserId());
        View mine = tab(main, 3);
        awaitText(mine, R.id.userId, "ID：" + me);
    }

    @Test
    public void agencySplashOpensStartWithoutSessionAndMainWithOne() {
        // setup runs the splash through create and resume, where it picks the next screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Without a session the splash opens StartActivity; consuming that intent leaves the queue
        // clear for the second check.
        assertEquals(StartActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Signing in writes the session that makes the second splash open MainActivity.
        agent();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ logins

    static LoginActivity loginScreen() {
        // The second login button leads to the password login; loginBtn1 is one-click login and
        // weChat leads to binding.
        StartActivity start = open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        click(start, R.id.loginBtn2);
        return openNext(LoginActivity.class);
    }

    @Test
    public void agentLogsInWithPhoneAndPassword() {
        String phone = newUser(PWD, false);
        LoginActivity login = loginScreen();
        type(login, R.id.phone, phone);
        // With no password the toast is read without waiting, so the check runs before any
        // request.
        click(login, R.id.login);
        assertEquals("请输入密码", toast());
        type(login, R.id.password, "wrong99");
        click(login, R.id.login);
        // A wrong password is refused by the server, so its toast needs a wait, and no screen may
        // start.
        awaitToast("密码错误");
        assertNothingStarted();
        type(login, R.id.password, PWD);
        click(login, R.id.login);
        openNext(MainActivity.class);
        assertEquals(phone, SPUtil.Companion.getPhone());
        // The token the login stored must be accepted by the agency backend.
        assertEquals(200, postAgency("user/info", token()).getIntValue("code"));
    }

    @Test
    public void oneClickLoginSignsInWithTheJVerificationToken() {
        // All four are granted first, so the one-click flow goes on without asking.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE);
        StartActivity start = open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        click(start, R.id.loginBtn1);
        openNext(MainActivity.class);
        JSONObject me = postAgency("user/info", token()).getJSONObject("data");
        // The account made by one-click login is recorded with registeredType jverification.
        assertEquals("jverification", me.getString("registeredType"));
    }

    @Test
    public void weChatLeadsToBindAndRegisterIsABareScreen() {
        StartActivity start = open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        click(start, R.id.weChat);
        BindActivity bind = openNext(BindActivity.class);
        // Binding goes straight to MainActivity; the login screen is then reached from a fresh
        // Start screen.
        click(bind, R.id.bind);
        openNext(MainActivity.class);
        LoginActivity login = loginScreen();
        click(login, R.id.register);
        // Only the register screen's title is checked.
        assertEquals("注册", text(openNext(RegisterActivity.class), R.id.centerTitle));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = newUser(PWD, false);
        LoginActivity login = loginScreen();
        click(login, R.id.forget);
        ForgetPwdActivity forget = openNext(ForgetPwdActivity.class);
        type(forget, R.id.phone, phone);
        click(forget, R.id.smsCode);
        // smsCode's second argument is the code kind; 3 is the kind the expiry test requests
        // before changing a login password. The code is sent by a request, hence the wait.
        await("sms", () -> BACKEND.smsCode(phone, 3) != null);
        type(forget, R.id.code, BACKEND.smsCode(phone, 3));
        type(forget, R.id.password, "newpass1");
        click(forget, R.id.login);
        // A successful reset goes back to the login screen, and only then is its toast read.
        openNext(LoginActivity.class);
        assertEquals("修改成功", toast());
        // Checked on the backend, not on the screen.
        assertEquals("newpass1", BACKEND.passwordOf(BACKEND.userIdByPhone(phone)));
    }

    // ------------------------------------------------------------------ dashboard and lists

    @Test
    public void dashboardShowsIncomeInvitesAndTurnoverAndRefreshes() {
        int me = agent();
        // team[0] is the host and team[1] the user; 100 gifts of id 1 are 100 diamonds.
        String[][] team = team(me, 1, 100);
        MainActivity main = openAgency();
        View home = tab(main, 0);
        // 100 diamonds (¥10 turnover): 10 % of it from the user, 10 % of the host's half from the host.
        awaitText(home, R.id.totalAmount, "1.50");
        // amount1 is the host share: ¥10 turnover, host half ¥5, 10 % is 0.50; amount2 the user
        // share, 10 % of ¥10 is 1.00.
        assertEquals("0.50", text(home, R.id.amount1));
        assertEquals("1.00", text(home, R.id.amount2));
        // Both the host and the user were invited today.
        awaitText(home, R.id.todayNum, "2");
        awaitText(home, R.id.todayAmount, "10.00");

        // A second 100 gifts from the same user doubles each figure: total 3.00, turnover 20.00.
        BACKEND.addDiamonds(Integer.parseInt(team[1][0]), 100);
        live(team[1], "gift_queue", "host_id", team[0][0], "gift_id", "1", "gift_number", "100");
        ((SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // autoRefresh runs the pull-to-refresh as a user would, so the new figures come from the
        // backend.
        awaitText(home, R.id.totalAmount, "3.00");
        awaitText(home, R.id.todayAmount, "20.00");
    }

    @Test
    public void incomeListsFromAnchorsAndFromUsers() {
        int me = agent();
        String[][] team = team(me, 1, 100);
        MainActivity main = openAgency();
        View home = tab(main, 0);
        // tabAmount1 opens host income and tabAmount2 user income; both are IncomeActivity, told
        // apart by title.
        home.findViewById(R.id.tabAmount1).performClick();
        IncomeActivity anchors = openNext(IncomeActivity.class);
        assertEquals("来自主播收益", text(anchors, R.id.centerTitle));
        // row waits for the first row to bind; the await then waits for its text, which may come
        // after binding.
        await("host income", () -> shows(row(anchors.getWindow().getDecorView(), R.id.rvIncome, 0), "ID:" + team[0][0]));
        home.findViewById(R.id.tabAmount2).performClick();
        IncomeActivity users = openNext(IncomeActivity.class);
        assertEquals("来自用户收益", text(users, R.id.centerTitle));
        View row = row(users.getWindow().getDecorView(), R.id.rvIncome, 0);
        // The 1.00 is 10 % of the user's ¥10 turnover.
        await("user income", () -> shows(row, "收益(流水x10%)￥1.00") && shows(row, "ID:" + team[1][0]));
    }

    @Test
    public void customersAreListedByDay() {
        int me = agent();
        // One gift is enough, since only the invitee list is checked.
        String[][] team = team(me, 1, 1);
        tab(openAgency(), 0).findViewById(R.id.moreLayout1).performClick();
        CustomerActivity customers = openNext(CustomerActivity.class);
        View row = row(customers.getWindow().getDecorView(), R.id.rvCustomer, 0);
        // Both ids in the first row: invitees of one day share a row.
        await("invitees", () -> shows(row, "D:" + team[0][0]) && shows(row, "D:" + team[1][0]));
    }

    @Test
    public void turnoverIsListedByDay() {
        int me = agent();
        String[][] team = team(me, 1, 100);
        tab(openAgency(), 0).findViewById(R.id.moreLayout2).performClick();
        AmountActivity amounts = openNext(AmountActivity.class);
        View row = row(amounts.getWindow().getDecorView(), R.id.rvAmount, 0);
        // Today's row carries the user's ¥10 turnover and its id.
        await("turnover", () -> shows(row, "流水 ￥10.00") && shows(row, "ID:" + team[1][0]));
    }

    // ------------------------------------------------------------------ withdrawals and cards

    /** An agent with ¥315.36 to withdraw (a user of its team spent 21024 diamonds on its host). */
    static int richAgent() {
        int me = agent();
        // 16 gifts of id 6 at 1314 diamonds are 21024 diamonds, ¥2102.40; user share 10 % is
        // 210.24, host half 1051.20 at 10 % is 105.12, total 315.36.
        team(me, 6, 16);
        return me;
    }

    static void addCard(String number) {
        // Adds a card through the agency API with the current token; holder and bank names are
        // fixed.
        assertEquals(200, postAgency("banks/create", token(), "name", "张三", "number", number, "bankName", "工商银行").getIntValue("code"));
    }

    /** Picks the first card in the BankActivity picker that the draw screen opened. */
    static void pickFirstCard(DrawActivity draw) {
        click(draw, R.id.bankView);
        BankActivity picker = openNext(BankActivity.class);
        row(picker.getWindow().getDecorView(), R.id.rvBank, 0).performClick();
        // The picker's button is enabled once a row is picked.
        assertTrue(picker.findViewById(R.id.button).isEnabled());
        click(picker, R.id.button);
        // Confirming finishes the picker, handing the card back to the draw screen.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void agentWithdrawsTheBalanceToAPickedCardWithThePayPassword() {
        int me = richAgent();
        // Two cards, so the picker lists more than one row; the first is picked.
        addCard("6222020000000001");
        addCard("6222020000000002");
        // Set through the API so the draw button opens the password popup instead of
        // CreatePayPwdActivity.
        postAgency("user/create/pay/pwd", token(), "password", "135790");
        tab(openAgency(), 0).findViewById(R.id.tvDraw).performClick();
        DrawActivity draw = openNext(DrawActivity.class);
        // 315.36 is over the 200 minimum, so the button is enabled.
        awaitText(draw, R.id.money, "315.36");
        assertTrue(draw.findViewById(R.id.button).isEnabled());
        pickFirstCard(draw);
        click(draw, R.id.button);
        EditText pwd = popup(R.id.editText);
        // Six digits submit without any click.
        pwd.setText("135790");
        // The popup is gone once the right password went in.
        assertFalse(popupShows(R.id.forget));
        await("withdrawn", () -> draw.findViewById(R.id.successView).getVisibility() == View.VISIBLE);
        // Recorded in cents: 315.36 yuan is 31536.
        assertEquals(31536L, BACKEND.withdrawals(me).get(0).get("cents"));
    }

    @Test
    public void withdrawalNeedsTwoHundredACardAndAPayPassword() {
        // An agent without a team has no balance.
        agent();
        tab(openAgency(), 0).findViewById(R.id.tvDraw).performClick();
        DrawActivity poor = openNext(DrawActivity.class);
        // The tag shows the minimum and the button stays disabled.
        awaitText(poor, R.id.tag, "满200元方可提现");
        assertFalse(poor.findViewById(R.id.button).isEnabled());

        // richAgent signs in a new agent, so a new draw screen opens for it.
        richAgent();
        tab(openAgency(), 0).findViewById(R.id.tvDraw).performClick();
        DrawActivity draw = openNext(DrawActivity.class);
        await("balance", () -> draw.findViewById(R.id.button).isEnabled());
        click(draw, R.id.button);
        // No card picked, so the click is stopped at once with a toast.
        assertEquals("请选择银行卡", toast());
        // A card now exists but no pay password, so the click leads to CreatePayPwdActivity.
        addCard("6222020000000003");
        pickFirstCard(draw);
        click(draw, R.id.button);
        openNext(CreatePayPwdActivity.class);
    }

    @Test
    public void passwordPopupRefusesAWrongPasswordAndForgetOpensThePayPasswordChange() {
        int me = richAgent();
        addCard("6222020000000004");
        postAgency("user/create/pay/pwd", token(), "password", "135790");
        tab(openAgency(), 0).findViewById(R.id.tvDraw).performClick();
        DrawActivity draw = openNext(DrawActivity.class);
        await("balance", () -> draw.findViewById(R.id.button).isEnabled());
        click(draw, R.id.button);
        // The popup states the amount it will withdraw.
        assertEquals("提现金额315.36元", ((TextView) popup(R.id.money)).getText().toString());
        // forget opens the pay-password change while the popup stays open, as the next check
        // shows.
        popup(R.id.forget).performClick();
        openNext(UpdatePayPwdActivity.class);
        assertTrue(popupShows(R.id.forget));
        ((EditText) popup(R.id.editText)).setText("000000");
        // Wrong digits are submitted too and refused by the server.
        awaitToast("支付密码错误");
        assertEquals(View.GONE, draw.findViewById(R.id.successView).getVisibility());
        // No withdrawal was recorded.
        assertTrue(BACKEND.withdrawals(me).isEmpty());
    }

    @Test
    public void withdrawalHistoryLeadsToTheDetailWithItsOutcome() {
        int me = richAgent();
        addCard("6222020000000005");
        postAgency("user/create/pay/pwd", token(), "password", "135790");
        // extract/info holds the bank the draw screen would use, with its bankId.
        JSONObject info = postAgency("extract/info", token()).getJSONObject("data");
        // The withdrawal is created through the API for the whole balance.
        postAgency("extract/create", token(), "bankId", info.getJSONObject("bank").getIntValue("bankId"), "money", "315.36", "pay_password", "135790");
        tab(openAgency(), 3).findViewById(R.id.withdrawView).performClick();
        DrawListActivity list = openNext(DrawListActivity.class);
        View group = row(list.getWindow().getDecorView(), R.id.rvDraw, 0);
        // History rows are groups; each holds its own rvInfo list, whose first row opens the
        // detail.
        row(group, R.id.rvInfo, 0).performClick();
        DrawDetailActivity detail = openNext(DrawDetailActivity.class);
        // A new withdrawal waits for manual handling.
        awaitText(detail, R.id.status, "人工处理中");
        assertEquals("315.36", text(detail, R.id.money));

        // settleWithdrawal with false marks it failed; the id comes from the backend's record.
        BACKEND.settleWithdrawal((Integer) BACKEND.withdrawals(me).get(0).get("id"), false);
        // The detail is closed and reopened from the same row so it loads the new status.
        detail.finish();
        row(group, R.id.rvInfo, 0).performClick();
        DrawDetailActivity failed = openNext(DrawDetailActivity.class);
        awaitText(failed, R.id.status, "转账失败");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.info).getVisibility());
        // A failed withdrawal shows its reason in the info view.
        assertEquals("银行信息有误", text(failed, R.id.info));
    }

    @Test
    public void bankCardsAreAddedAndUnbound() {
        agent();
        tab(openAgency(), 3).findViewById(R.id.bankView).performClick();
        BankActivity cards = openNext(BankActivity.class);
        assertEquals("我的银行卡", text(cards, R.id.centerTitle));
        // The cards screen's button opens AddBankActivity.
        click(cards, R.id.button);
        AddBankActivity add = openNext(AddBankActivity.class);
        click(add, R.id.button);
        // The holder name is checked first, without any request.
        assertEquals("请输入持卡人姓名", toast());
        type(add, R.id.name, "李四");
        type(add, R.id.card, "6228480000000006");
        type(add, R.id.bankName, "农业银行");
        click(add, R.id.button);
        awaitToast("创建成功");
        // Creating a card closes the add screen, and the card list still open below shows it.
        assertTrue(add.isFinishing());
        View row = row(cards.getWindow().getDecorView(), R.id.rvBank, 0);
        await("card listed", () -> shows(row, "卡号：6228480000000006"));
        // Unbinding from the row deletes the card on the backend.
        row.findViewById(R.id.unbind).performClick();
        awaitToast("删除成功");
        assertTrue(postAgency("banks/list", token()).getJSONArray("data").isEmpty());
    }

    // ------------------------------------------------------------------ promotion

    @Test
    public void rulesPageOpensFromPromotion() {
        agent();
        // On the promotion tab image1 opens the rules, image2 the videos, image3 the invitation
        // poster.
        tab(openAgency(), 1).findViewById(R.id.image1).performClick();
        assertEquals("代理规则", text(openNext(RuleActivity.class), R.id.centerTitle));
    }

    static VideoActivity firstVideo() {
        agent();
        tab(openAgency(), 1).findViewById(R.id.image2).performClick();
        VideoListActivity list = openNext(VideoListActivity.class);
        View row = row(list.getWindow().getDecorView(), R.id.rvVideo, 0);
        // The first listed video is matched by its title.
        await("video listed", () -> shows(row, "平台介绍"));
        row.performClick();
        // The row opens VideoActivity with the video's URL in its intent.
        return openNext(VideoActivity.class);
    }

    @Test
    public void promotionVideoIsListedAndPlayed() {
        grant(STORAGE);
        VideoActivity video = firstVideo();
        Jzvd player = video.findViewById(R.id.videoPlayer);
        // The player plays the URL the intent carried.
        assertEquals(video.getIntent().getStringExtra(VideoActivity.URL), String.valueOf(player.jzDataSource.getCurrentUrl()));
        // Video files come from the agency host with api/agent/ replaced by files/.
        assertTrue(video.getIntent().getStringExtra(VideoActivity.URL).startsWith(BACKEND.agencyUrl().replace("api/agent/", "files/")));
    }

    @Test
    public void promotionVideoDownloadsOnlyWithStoragePermission() {
        VideoActivity video = firstVideo();
        String url = video.getIntent().getStringExtra(VideoActivity.URL);
        // Saved to DCIM on external storage under the URL's last segment, its slash included.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM" + url.substring(url.lastIndexOf('/')));
        // Deleted and its folder made, so the check starts from a known state.
        file.delete();
        file.getParentFile().mkdirs();
        click(video, R.id.download);
        // Without permission the click only requests storage, write first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(video).getLastRequestedPermission().requestedPermissions[0]);
        // 300 ms of wall clock in which a download could have finished; none may have.
        pause(300);
        assertFalse(file.exists());

        grant(STORAGE);
        click(video, R.id.download);
        // The success toast names the saved file's URI.
        awaitEquals("下载地址：" + Uri.fromFile(file), AgencyTest::toast);
        // 4096 bytes, the length of the file the backend serves.
        assertEquals(4096, file.length());
    }

    @Test
    public void promotionVideoIsShared() {
        grant(STORAGE);
        VideoActivity video = firstVideo();
        click(video, R.id.rightMore);
        // The share popup's WeChat item; success is reported by toast.
        popup(R.id.shareWeChat).performClick();
        awaitToast("分享成功");
    }

    @Test
    public void invitationPosterCarriesTheQrCodeOfTheShareLinkAndIsShared() throws Exception {
        int me = agent();
        tab(openAgency(), 1).findViewById(R.id.image3).performClick();
        ShareActivity share = openNext(ShareActivity.class);
        // The poster shows the agent's invite code once loaded.
        awaitText(share, R.id.inviteCode, "我的邀请码：" + BACKEND.inviteCode(me));
        // A drawable that is not a BitmapDrawable would throw here.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // ARGB pixels row by row, the layout RGBLuminanceSource takes.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing reads the QR over a hybrid-binarized copy; decode throws if no code is found.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The QR holds the Android link promote/share returns.
        assertEquals(postAgency("promote/share", token()).getJSONObject("data").getString("androidUrl"), link);

        // Sharing to moments is granted all four permissions first.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        click(share, R.id.rightMore);
        popup(R.id.shareMoments).performClick();
        awaitToast("分享成功");
    }

    // ------------------------------------------------------------------ profile and level

    @Test
    public void mineShowsTheAgentCardAndItsLevelProgress() {
        int me = agent();
        team(me, 1, 100);
        View mine = tab(openAgency(), 3);
        // ¥10 turnover puts the agent at level C.
        awaitText(mine, R.id.agentLevel, "C级代理");
        assertEquals("ID：" + me, text(mine, R.id.userId));
        // unionView is gone for this agent.
        assertEquals(View.GONE, mine.findViewById(R.id.unionView).getVisibility());
        mine.findViewById(R.id.agentView).performClick();
        AgentActivity level = openNext(AgentActivity.class);
        // progressValue shows the ¥10 turnover in plain yuan.
        awaitText(level, R.id.progressValue, "10");
        assertEquals("C级代理", text(level, R.id.agentLevel));
    }

    @Test
    public void agentProgressShowsATurnoverOfTenThousandsAndMoreInW() {
        int me = agent();
        team(me, 6, 1142); // 1 500 588 diamonds, 150 058.8 yuan
        View mine = tab(openAgency(), 3);
        // Waits for the level text so the card is loaded before the click.
        await("agent card", () -> !text(mine, R.id.agentLevel).isEmpty());
        mine.findViewById(R.id.agentView).performClick();
        // 150 058.8 yuan reads as 15w: the figure is shown in tens of thousands with a w.
        awaitText(openNext(AgentActivity.class), R.id.progressValue, "15w");
    }

    @Test
    public void agentWithoutTeamHasNoLevelEntry() {
        agent();
        View mine = tab(openAgency(), 3);
        // Without a team the level entry is gone.
        await("profile", () -> mine.findViewById(R.id.agentView).getVisibility() == View.GONE);
        // performClick ignores visibility, so this also checks that clicking starts no screen.
        mine.findViewById(R.id.agentView).performClick();
        assertNothingStarted();
    }

    // ------------------------------------------------------------------ help, settings, passwords

    static SettingActivity settings(MainActivity main) {
        View mine = tab(main, 3);
        // Waits until the Mine tab has stored the user profile, then opens settings.
        await("profile", () -> SPUtil.Companion.getUser() != null);
        mine.findViewById(R.id.settingView).performClick();
        return openNext(SettingActivity.class);
    }

    @Test
    public void helpPageOpensFromMine() {
        agent();
        tab(openAgency(), 3).findViewById(R.id.helpView).performClick();
        assertEquals("帮助", text(openNext(HelpActivity.class), R.id.centerTitle));
    }

    @Test
    public void clearCacheAsksFirstThenEmptiesTheCache() throws IOException {
        agent();
        SettingActivity setting = settings(openAgency());
        // A file in the cache directory for the clear to remove.
        File cached = new File(setting.getCacheDir(), "cached.bin");
        assertTrue(cached.createNewFile());
        click(setting, R.id.clearView);
        assertEquals("确定要清除缓存吗？", ((TextView) popup(R.id.popupContent)).getText().toString());
        // Cancelling the question leaves the file.
        popup(R.id.cancel).performClick();
        assertTrue(cached.exists());
        click(setting, R.id.clearView);
        // Confirming removes it.
        popup(R.id.confirm).performClick();
        assertFalse(cached.exists());
    }

    @Test
    public void logoutEndsTheAgencySessionAndOpensStart() {
        agent();
        SettingActivity setting = settings(openAgency());
        click(setting, R.id.logout);
        // Logout clears the token and stored user at once, then starts StartActivity.
        assertEquals("", token());
        assertNull(SPUtil.Companion.getUser());
        openNext(StartActivity.class);
    }

    @Test
    public void boundPhoneIsChangedWithACodeSentToTheNewNumber() {
        int me = agent();
        SettingActivity setting = settings(openAgency());
        click(setting, R.id.safeView);
        click(openNext(SafeSetActivity.class), R.id.phoneView);
        PhoneActivity phone = openNext(PhoneActivity.class);
        assertEquals(BACKEND.phoneOf(me), text(phone, R.id.tvPhone));
        click(phone, R.id.button);
        // The new number keeps the old one's tail and replaces its first four digits with 1598.
        String fresh = "1598" + BACKEND.phoneOf(me).substring(4);
        type(phone, R.id.phone, fresh);
        click(phone, R.id.codeBtn);
        // The code goes to the new number, kind 5.
        await("sms", () -> BACKEND.smsCode(fresh, 5) != null);
        type(phone, R.id.code, BACKEND.smsCode(fresh, 5));
        click(phone, R.id.button);
        awaitToast("修改成功");
        assertEquals(fresh, BACKEND.phoneOf(me));
        // Both the backend and the stored phone change.
        assertEquals(fresh, SPUtil.Companion.getPhone());
    }

    @Test
    public void loginPasswordChangeNeedsTheSmsCodeAndEndsTheSession() {
        int me = agent();
        SettingActivity setting = settings(openAgency());
        click(setting, R.id.safeView);
        click(openNext(SafeSetActivity.class), R.id.loginView);
        UpdatePwdActivity update = openNext(UpdatePwdActivity.class);
        click(update, R.id.codeBtn);
        await("sms", () -> BACKEND.smsCode(BACKEND.phoneOf(me), 3) != null);
        type(update, R.id.password, "changed1");
        // Picks a code sure to differ from the one sent: 111111 if that is 000000, else 000000.
        type(update, R.id.code, "000000".equals(BACKEND.smsCode(BACKEND.phoneOf(me), 3)) ? "111111" : "000000");
        click(update, R.id.button);
        awaitToast("验证码错误");
        type(update, R.id.code, BACKEND.smsCode(BACKEND.phoneOf(me), 3));
        click(update, R.id.button);
        // The change ends the session and returns to StartActivity.
        openNext(StartActivity.class);
        assertEquals("changed1", BACKEND.passwordOf(me));
        assertEquals("", token());
    }

    @Test
    public void payPasswordIsSetTwiceAlikeAndTheEventsUpdateTheScreens() {
        int me = agent();
        MainActivity main = openAgency();
        SettingActivity setting = settings(main);
        click(setting, R.id.safeView);
        SafeSetActivity safe = openNext(SafeSetActivity.class);
        assertEquals("设置支付密码", text(safe, R.id.payPwdText));
        click(safe, R.id.payView);
        CreatePayPwdActivity create = openNext(CreatePayPwdActivity.class);
        type(create, R.id.editText, "246810");
        // Step one takes the password; step two takes the repeat in editText2.
        click(create, R.id.button);
        type(create, R.id.editText2, "246811");
        click(create, R.id.button);
        // The mismatch is caught on the screen, without waiting.
        assertEquals("两次密码不一致", toast());
        type(create, R.id.editText2, "246810");
        click(create, R.id.button);
        awaitToast("设置成功");
        assertEquals("246810", BACKEND.payPasswordOf(me));
        // PayPwdEvent relabels the safety screen, UserEvent reloads the Mine tab's profile.
        assertEquals("修改支付密码", text(safe, R.id.payPwdText));
        await("profile reloaded", () -> "1".equals(SPUtil.Companion.getUser().getPayPassword()));
    }

    @Test
    public void payPasswordChangeNeedsTheSmsCode() {
        int me = agent();
        // A pay password exists, so payView opens the change screen, not the create one.
        postAgency("user/create/pay/pwd", token(), "password", "135790");
        SettingActivity setting = settings(openAgency());
        click(setting, R.id.safeView);
        SafeSetActivity safe = openNext(SafeSetActivity.class);
        click(safe, R.id.payView);
        UpdatePayPwdActivity update = openNext(UpdatePayPwdActivity.class);
        String phone = BACKEND.phoneOf(me);
        click(update, R.id.codeBtn);
        await("sms", () -> BACKEND.smsCode(phone, 4) != null);
        type(update, R.id.editText, "111222");
        // Same choice of a code sure to be wrong, for kind 4.
        type(update, R.id.code, "000000".equals(BACKEND.smsCode(phone, 4)) ? "111111" : "000000");
        click(update, R.id.button);
        type(update, R.id.editText2, "111222");
        click(update, R.id.button);
        awaitToast("验证码错误");
        // view1 is visible, and the retry below repeats both steps from it.
        assertEquals(View.VISIBLE, update.findViewById(R.id.view1).getVisibility());
        // The refused change left the old pay password.
        assertEquals("135790", BACKEND.payPasswordOf(me));

        type(update, R.id.code, BACKEND.smsCode(phone, 4));
        click(update, R.id.button);
        type(update, R.id.editText2, "111222");
        click(update, R.id.button);
        awaitToast("修改成功");
        assertEquals("111222", BACKEND.payPasswordOf(me));
    }

    // ------------------------------------------------------------------ session expiry

    @Test
    public void expiredSessionLogsOutThroughTheLiveMainScreen() {
        int me = agent();
        // The live MainActivity is opened first; it is the screen the expiry logout finishes.
        Activity liveMain = open(new Intent(RuntimeEnvironment.getApplication(), com.selvelio.live.ui.common.MainActivity.class));
        MainActivity main = openAgency();
        View mine = tab(main, 3);
        await("profile", () -> SPUtil.Companion.getUser() != null);
        // The password is changed on another device, which ends every session of the account.
        String phone = BACKEND.phoneOf(me);
        // Requests a kind 3 code for the phone through the agency API with the agent's token.
        postAgency("sms", token(), "type", 3, "iphone", phone);
        // The reset uses the agent's own token and the code just requested.
        postAgency("user/password", token(), "iphone", phone, "code", BACKEND.smsCode(phone, 3), "password", "other99");
        ((SmartRefreshLayout) mine.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // The refresh request meets the ended session: the live main screen finishes and the
        // agency token is cleared.
        await("logged out", () -> liveMain.isFinishing() && token().isEmpty());
        // The live side's token is cleared as well.
        assertEquals("", UserUtil.getToken());
    }
}
