/*
 * Drives the agency app's union screens end to end under Robolectric, using the AgencyTest helpers
 * and the BACKEND from AppTest. Helpers at the top build state through the agency and live
 * endpoints: an agent, invitees, and a union owned by the agent with a host as member. Each test
 * then opens screens from the main activity's tabs, acts through clicks, typing, popups and
 * toasts, and checks both the screen and the backend. The create flow runs in order: createScreen
 * reaches CreateActivity, then fillForm fills UnionInfoActivity, with pick answering each gallery
 * launch itself.
 */
package com.selvelio.live.agency;

import static com.selvelio.live.agency.AgencyTest.agent;
import static com.selvelio.live.agency.AgencyTest.assertNothingStarted;
import static com.selvelio.live.agency.AgencyTest.await;
import static com.selvelio.live.agency.AgencyTest.awaitStarted;
import static com.selvelio.live.agency.AgencyTest.awaitText;
import static com.selvelio.live.agency.AgencyTest.awaitToast;
import static com.selvelio.live.agency.AgencyTest.click;
import static com.selvelio.live.agency.AgencyTest.live;
import static com.selvelio.live.agency.AgencyTest.liveUser;
import static com.selvelio.live.agency.AgencyTest.openAgency;
import static com.selvelio.live.agency.AgencyTest.openNext;
import static com.selvelio.live.agency.AgencyTest.pause;
import static com.selvelio.live.agency.AgencyTest.popup;
import static com.selvelio.live.agency.AgencyTest.popupShows;
import static com.selvelio.live.agency.AgencyTest.postAgency;
import static com.selvelio.live.agency.AgencyTest.row;
import static com.selvelio.live.agency.AgencyTest.shows;
import static com.selvelio.live.agency.AgencyTest.tab;
import static com.selvelio.live.agency.AgencyTest.team;
import static com.selvelio.live.agency.AgencyTest.text;
import static com.selvelio.live.agency.AgencyTest.toast;
import static com.selvelio.live.agency.AgencyTest.token;
import static com.selvelio.live.agency.AgencyTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.AppTest;
import com.welvavex.xmagency.R;
import com.welvavex.xmagency.bean.UnionInfoBean;
import com.welvavex.xmagency.ui.common.main.MainActivity;
import com.welvavex.xmagency.ui.mine.apply.ApplyActivity;
import com.welvavex.xmagency.ui.union.detail.CreateActivity;
import com.welvavex.xmagency.ui.union.detail.UnionActivity;
import com.welvavex.xmagency.ui.union.detail.UnionInfoActivity;
import com.welvavex.xmagency.ui.union.member.MemberActivity;
import com.welvavex.xmagency.ui.union.wealth.WealthActivity;
import com.welvavex.xmagency.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** agency: union ranking, page, creation, my union, members, anchors' withdrawals. */
@Config(qualifiers = "w360dp-h760dp")
public class UnionTest extends AppTest {

    /** A signed-in agent who owns a union (made on the stand-in) with its invited host as member; the host's session. */
    static String[] ownUnion(String name) {
        // team(me, 1, 100) sets up the agent's team, and its first entry is returned as the host.
        // Callers read index 0 as the user id, index 1 as the token and index 2 as the string
        // nickname() cuts.
        int me = agent();
        String[][] team = team(me, 1, 100);
        // One more live user registers with the agent's invite code, adding an invitee before the
        // create call.
        live(liveUser(false), "inviteCode", "code", BACKEND.inviteCode(me));
        String img = BACKEND.fileUrl("union-1.png");
        // Creates the union by calling the API with the agent's token, not through the UI. The img
        // array repeats one URL three times, the same count the create test expects back from
        // union/detail.
        JSONObject r = postAgency("union/create", token(), "avatar", img, "name", name, "area", "福建省 泉州市",
                "iphone", BACKEND.phoneOf(me), "weixin", "wx" + me, "qq", "10" + me, "introduction", "简介",
                "img", new JSONArray(Arrays.asList(img, img, img)));
        // The whole response is the failure message, so a refused create shows what the backend
        // replied.
        assertEquals(r.toJSONString(), 200, r.getIntValue("code"));
        return team[0];
    }

    /**
     * Keeps the last four characters of user[2] after "用户", so "13800001234" gives "用户1234". A
     * value shorter than four characters throws.
     */
    static String nickname(String[] user) {
        return "用户" + user[2].substring(user[2].length() - 4);
    }

    /** The owner's union page, opened from the Mine tab. */
    static UnionActivity myUnion() {
        // Tab index 3 is the Mine tab. The union entry is awaited rather than checked, because it
        // only becomes visible some time after the tab opens.
        View mine = tab(openAgency(), 3);
        await("union entry", () -> mine.findViewById(R.id.unionView).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.unionView).performClick();
        return openNext(UnionActivity.class);
    }

    /**
     * row() and text() search this window root, so they find views anywhere in the activity.
     */
    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    // ------------------------------------------------------------------ ranking and page

    @Test
    public void rankingListsUnionsAndOffersCreateOnlyToAgentsWithoutOne() {
        // A fresh agent has no union, so the ranking must offer the create button. "星光公会" is a
        // union the backend already holds.
        agent();
        View outsider = tab(openAgency(), 2);
        await("ranking", () -> shows(outsider, "星光公会"));
        await("create offered", () -> outsider.findViewById(R.id.create).getVisibility() == View.VISIBLE);
        ownUnion("榜单公会");
        // The agency is opened again so the Union tab loads fresh after the union was created
        // through the API.
        View owner = tab(openAgency(), 2);
        await("own union ranked", () -> shows(owner, "榜单公会"));
        await("no create", () -> owner.findViewById(R.id.create).getVisibility() == View.GONE);
    }

    @Test
    public void unionPageCopiesItsContactsAndKeepsMemberDetailsFromOutsiders() {
        agent();
        View union = tab(openAgency(), 2);
        await("ranking", () -> shows(union, "星光公会"));
        openUnion(union, "星光公会");
        UnionActivity page = openNext(UnionActivity.class);
        awaitText(page, R.id.name, "星光公会");
        click(page, R.id.contact);
        // The WeChat entry of the contact popup copies the union's weixin value. The clipboard
        // check below confirms the exact text.
        popup(R.id.weChatView).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xingguang_gh", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // An outsider tapping a member row gets only a toast. assertNothingStarted shows that no
        // member screen was launched.
        row(decor(page), R.id.rvMember, 0).performClick();
        assertEquals("只有公会成员才能查看成员详细资料", toast());
        assertNothingStarted();
    }

    /** Taps the union of that name in the ranking (top three or the list below). */
    static void openUnion(View tab, String name) {
        // The three podium views are searched before the list. A name found in both is tapped on
        // the podium.
        for (int id : new int[]{R.id.unionView1, R.id.unionView2, R.id.unionView3}) {
            if (shows(tab.findViewById(id), name)) {
                tab.findViewById(id).performClick();
                return;
            }
        }
        RecyclerView list = tab.findViewById(R.id.rvUnion);
        // Walks every adapter item and taps the first row that shows the name. If the name is in
        // neither place, the AssertionError fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(tab, R.id.rvUnion, i), name)) {
                row(tab, R.id.rvUnion, i).performClick();
                return;
            }
        }
        throw new AssertionError("no union " + name);
    }

    // ------------------------------------------------------------------ create

    /** An agent with n invitees (profile loaded); the Union tab's create screen. */
    static CreateActivity createScreen(int invites) {
        int me = agent();
        // Each pass registers a new live user with the agent's invite code, so invites counts the
        // agent's invitees. With zero, the loop does nothing.
        for (int i = 0; i < invites; i++) {
            live(liveUser(false), "inviteCode", "code", BACKEND.inviteCode(me));
        }
        MainActivity main = openAgency();
        // Waits until SPUtil holds the signed-in user, so the profile is stored before the create
        // screen opens.
        await("profile", () -> SPUtil.Companion.getUser() != null);
        View union = tab(main, 2);
        await("create offered", () -> union.findViewById(R.id.create).getVisibility() == View.VISIBLE);
        union.findViewById(R.id.create).performClick();
        return openNext(CreateActivity.class);
    }

    static File picture(String name) {
        // Writes a few fixed bytes into the app's cache directory. Reusing a name overwrites the
        // earlier file, and an IOException fails the test.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The user picks these files in the gallery the app opened. */
    static void pick(File... files) {
        // The started activity must belong to the picture library's package, which proves the app
        // actually opened the gallery before the result is delivered.
        assertTrue(awaitStarted().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> result = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setMimeType("image/png");
            // Each file becomes a LocalMedia marked as an image. The list goes to the library's
            // static result listener, as if the user had chosen those files.
            m.setChooseModel(PictureMimeType.ofImage());
            result.add(m);
        }
        PictureSelectionConfig.listener.onResult(result);
        pause(900); // the gallery refuses a second opening within a moment
    }

    static UnionInfoBean formBean(UnionInfoActivity form) {
        try {
            // Reads the form's private field unionIfo by reflection. No view exposes the uploaded
            // avatar URL, and fillForm and the tests need it.
            Field f = UnionInfoActivity.class.getDeclaredField("unionIfo");
            f.setAccessible(true);
            return (UnionInfoBean) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void fillForm(UnionInfoActivity form, String name) {
        click(form, R.id.avatarView);
        pick(picture("avatar.png"));
        // The avatar upload finishes asynchronously, so the form's bean is polled until it holds
        // an avatar.
        await("avatar uploaded", () -> formBean(form).getAvatar() != null);
        click(form, R.id.addressView);
        // getShownDialogs can still list dialogs already closed, so only a showing dialog's window
        // is searched for the picker's confirm view. Confirming keeps the picker's first choice,
        // which the assertion below checks.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View confirm = d.isShowing() ? d.getWindow().getDecorView().findViewWithTag("cityPickerConfirm") : null;
            if (confirm != null) {
                confirm.performClick();
            }
        }
        assertTrue(text(decor(form), R.id.address).startsWith("福建省 泉州市"));
        type(form, R.id.name, name);
        type(form, R.id.phone, "13500000000");
        type(form, R.id.weiXin, "wx_new");
        type(form, R.id.QQ, "123456");
        type(form, R.id.info, "新公会");
        // The first cell of the picture grid opens the gallery. Three files are picked in one go.
        row(decor(form), R.id.mRecyclerView, 0).findViewById(R.id.fiv).performClick();
        pick(picture("a.png"), picture("b.png"), picture("c.png"));
    }

    @Test
    public void unionIsCreatedOnlyWithThreeInvitesAndAFullForm() {
        // With only two invitees the button must stay disabled. Nothing changes to await, so a
        // fixed pause passes before the check.
        CreateActivity two = createScreen(2);
        pause(500);
        assertFalse(two.findViewById(R.id.button).isEnabled());

        // A second, new agent gets three invitees, and the button is then awaited until it turns
        // enabled.
        CreateActivity create = createScreen(3);
        await("three invites", () -> create.findViewById(R.id.button).isEnabled());
        click(create, R.id.button);
        UnionInfoActivity form = openNext(UnionInfoActivity.class);
        // Submitting the empty form is refused first for the missing avatar, before any other
        // field is checked.
        click(form, R.id.button);
        assertEquals("请上传公会头像", toast());
        fillForm(form, "新星公会");
        click(form, R.id.button);
        awaitToast("提交申请成功");
        assertTrue(form.isFinishing());
        // With id 0 the detail endpoint returns the calling agent's own union, as the name check
        // shows.
        JSONObject mine = postAgency("union/detail", token(), "id", 0).getJSONObject("data");
        assertEquals("新星公会", mine.getString("name"));
        assertEquals(3, mine.getJSONArray("img").size());
        // The avatar is an uploaded file, so its URL carries BACKEND's upload prefix rather than a
        // preset image.
        assertTrue(mine.getString("avatar").startsWith(BACKEND.fileUrl("upload-")));
    }

    @Test
    public void refusedCreateIsNotReportedAsSuccess() {
        CreateActivity create = createScreen(3);
        await("three invites", () -> create.findViewById(R.id.button).isEnabled());
        click(create, R.id.button);
        UnionInfoActivity form = openNext(UnionInfoActivity.class);
        fillForm(form, "迟到公会");
        // Meanwhile the agent's union was made from another device.
        String img = BACKEND.fileUrl("union-1.png");
        // The API create lands between filling the form and submitting it. The backend then
        // refuses the form's own create call.
        postAgency("union/create", token(), "avatar", img, "name", "先到公会", "area", "北京市", "iphone", "13500000001",
                "weixin", "w", "qq", "1", "introduction", "i", "img", new JSONArray(Arrays.asList(img, img, img)));
        click(form, R.id.button);
        awaitToast("您已加入或创建了公会");
        // After the refusal the form stays open instead of finishing as it does on success.
        assertFalse(form.isFinishing());
    }

    // ------------------------------------------------------------------ my union and members

    @Test
    public void ownerSeesAndEditsMyUnion() {
        String[] host = ownUnion("我的公会甲");
        UnionActivity page = myUnion();
        awaitText(page, R.id.name, "我的公会甲");
        // This title marks the owner's view of the page. An outsider opening the same activity
        // from the ranking takes the other path tested above.
        assertEquals("我的公会", text(decor(page), R.id.centerTitle));
        await("member", () -> shows(row(decor(page), R.id.rvMember, 0), nickname(host)));
        // For the owner, the contact button opens the edit form instead of the contact popup.
        click(page, R.id.contact);
        UnionInfoActivity edit = openNext(UnionInfoActivity.class);
        awaitText(edit, R.id.name, "我的公会甲");
        type(edit, R.id.name, "改名公会");
        click(edit, R.id.button);
        awaitToast("修改成功");
        // The union page shows the new name once the edit is saved, without being reopened.
        awaitText(page, R.id.name, "改名公会");
    }

    @Test
    public void memberShareIsSetWithinItsRangeAndWealthIsListed() {
        String[] host = ownUnion("成员公会");
        UnionActivity page = myUnion();
        row(decor(page), R.id.rvMember, 0).performClick();
        MemberActivity member = openNext(MemberActivity.class);
        awaitText(member, R.id.tvRate, "收益提成：10%");
        assertEquals(nickname(host), text(decor(member), R.id.name));
        click(member, R.id.rateView);
        EditText rate = popup(R.id.editText);
        // 61 is above the 0-60 range, so the popup shows a toast and stays open for another try.
        rate.setText("61");
        popup(R.id.button).performClick();
        assertEquals("请输入0-60范围", toast());
        assertTrue(popupShows(R.id.editText));
        rate.setText("30");
        popup(R.id.button).performClick();
        awaitToast("设置成功");
        assertEquals("收益提成：30%", text(decor(member), R.id.tvRate));
        // The backend must store the new share as extractProportion on the host, not only on
        // screen.
        assertEquals(30, postAgency("host/info", token(), "id", host[0]).getJSONObject("data").getIntValue("extractProportion"));

        click(member, R.id.button);
        WealthActivity wealth = openNext(WealthActivity.class);
        View month = row(decor(wealth), R.id.rvWealth, 0);
        await("wealth", () -> shows(month, "财富值 ￥10.00"));
    }

    // ------------------------------------------------------------------ anchors' withdrawals

    @Test
    public void ownerApprovesAnAnchorsWithdrawal() {
        String[] host = ownUnion("审核公会");
        live(host, "add_bank", "name", "王五", "number", "6222000000000007", "bank_name", "建设银行");
        // The host's first bank card id is needed for the withdrawal call, and card lists are read
        // only through this live endpoint.
        JSONObject cards = com.selvelio.live.AppTest.postLive("bank_list", "token", host[1], "user_id", host[0]);
        String card = cards.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
        // The pay password is set with the host's own token. The extract call below must send the
        // same password.
        postAgency("user/create/pay/pwd", host[1], "password", "123456");
        live(host, "extract", "bank_id", card, "number", "5.00", "pay_password", "123456");

        View mine = tab(openAgency(), 3);
        await("apply entry", () -> mine.findViewById(R.id.applyView).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.applyView).performClick();
        ApplyActivity apply = openNext(ApplyActivity.class);
        // Pending applications are listed in the first fragment. status1 on a row approves it.
        View waiting = row(apply.getFragment1().requireView(), R.id.recyclerView, 0);
        await("application", () -> shows(waiting, "王五"));
        waiting.findViewById(R.id.status1).performClick();
        awaitToast("操作成功");
        // After approval, the host's first withdrawal has status 1 on the backend.
        assertEquals(1, BACKEND.withdrawals(Integer.parseInt(host[0])).get(0).get("status"));
        click(apply, R.id.tabView2);
        // The second fragment may have no view until its tab is shown, so the wait checks for null
        // before reading its rows.
        await("approved", () -> apply.getFragment2().getView() != null
                && shows(row(apply.getFragment2().requireView(), R.id.recyclerView, 0), "王五"));
    }
}
