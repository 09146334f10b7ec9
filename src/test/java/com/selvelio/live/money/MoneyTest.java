/*
 * Robolectric tests for the Mine tab's money screens, driven through the app UI and checked
 * against orders, wallets and withdrawals stored in BACKEND. Payment channels stop short of real
 * money: Alipay always ends unpaid, and WeChat is played by registering its package and by opening
 * WXPayEntryActivity with a hand-built answer. Host tests first make income by having a fan send
 * gifts through the live endpoint. Some tests add bank cards and pay passwords through live
 * endpoints so that each test drives only the screen it checks. Red packets arrive as custom IM
 * messages delivered through IMStandIn.
 */
package com.selvelio.live.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvelio.live.R;
import com.selvelio.live.app.Constant;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.mine.center.MineFragment;
import com.selvelio.live.ui.mine.revenue.RevenueActivity;
import com.selvelio.live.ui.mine.revenue.addbankcard.AddBankCardActivity;
import com.selvelio.live.ui.mine.revenue.bankcard.BankCardListActivity;
import com.selvelio.live.ui.mine.revenue.draw.DrawDetailActivity;
import com.selvelio.live.ui.mine.revenue.draw.DrawListActivity;
import com.selvelio.live.ui.mine.revenue.withdraw.WithdrawActivity;
import com.selvelio.live.ui.mine.setting.ChangePayActivity;
import com.selvelio.live.ui.mine.vip.VipCenterActivity;
import com.selvelio.live.ui.mine.wallet.WalletActivity;
import com.selvelio.live.ui.mine.wallet.detail.WalletDetailActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.im.CustomMsg;
import com.selvelio.live.wxapi.WXPayEntryActivity;
import com.tencent.imsdk.IMStandIn;
import com.welvavex.xmagency.ui.mine.password.CreatePayPwdActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** live: recharge, wallet history, VIP, host income, bank cards, withdrawals, red packets. */
public class MoneyTest extends MineTabTest {

    /**
     * Resets the WeChat app id after every test, so the id set by the WeChat recharge test does
     * not carry into later ones.
     */
    @After
    public void noWeChat() {
        Constant.WECHAT_APPID = "";
    }

    /**
     * Credits the diamonds before the Mine tab loads, so the wallet shows them on its first load.
     * It then waits for all 4 recharge packages.
     */
    private static WalletActivity wallet(String phone, long diamonds) {
        BACKEND.addDiamonds(BACKEND.userIdByPhone(phone), diamonds);
        MineFragment mine = startOnMine(phone);
        WalletActivity wallet = tapOpens(mine.getView(), R.id.mine_wallet);
        await("packages", () -> wallet.mAdapter.getItemCount() == 4);
        return wallet;
    }

    /**
     * Taps the chosen channel in the pay dialog that a package or plan tap opened.
     */
    private static void payWith(int payButton) {
        dialog().findViewById(payButton).performClick();
    }

    /**
     * Recharging through Alipay creates exactly one unpaid recharge order (type 1) and leaves the
     * balance at 50, both on the server and on screen.
     */
    @Test
    public void rechargeThroughAlipayStaysUnpaid() {
        String phone = newUser(PW, false);
        int me = BACKEND.userIdByPhone(phone);
        WalletActivity wallet = wallet(phone, 50);
        assertEquals("50", wallet.lastDiamondNum.getText().toString());

        row(wallet.diamond, 0).performClick();
        payWith(R.id.pay_alipay);

        awaitToast(str(R.string.pay_fail));
        List<Map<String, Object>> orders = BACKEND.orders(me);
        assertEquals(1, orders.size());
        assertEquals("al", orders.get(0).get("channel"));
        assertEquals(1, orders.get(0).get("type"));
        assertEquals("unpaid", orders.get(0).get("status"));
        assertEquals(50, BACKEND.wallet(me));
        assertEquals("50", wallet.lastDiamondNum.getText().toString());
    }

    /** The test plays a WeChat that reports the payment done: it opens the app's WXPayEntryActivity. */
    private static void weChatReportsPaid() {
        // These extras are what the WeChat SDK reads back as a payment response. An error code of
        // 0 is what leads the screen to show pay_success below.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    /**
     * Without WeChat installed, no order is made. With it installed, an order is created on
     * channel wx, but the screen's balance only changes when the server's balance does.
     */
    @Test
    public void rechargeThroughWeChatNeedsWeChatAndFollowsItsAnswer() {
        String phone = newUser(PW, false);
        int me = BACKEND.userIdByPhone(phone);
        WalletActivity wallet = wallet(phone, 50);

        row(wallet.diamond, 1).performClick();
        payWith(R.id.pay_wechat);
        awaitToast("您的手机尚未安装微信");
        // The missing-WeChat check happens before any order is created.
        assertTrue(BACKEND.orders(me).isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Constant.WECHAT_APPID = "wx00test00appid00";
        // Waits out the double-tap guard, because the row click below does not go through tap().
        advance(1000);
        row(wallet.diamond, 1).performClick();
        payWith(R.id.pay_wechat);
        // The screen opened next is WXPayEntryActivity, which finishes at once and reports
        // failure, since no real WeChat answer is behind it.
        WXPayEntryActivity answer = openNext();
        assertTrue(answer.isFinishing());
        assertEquals("wx", BACKEND.orders(me).get(0).get("channel"));
        awaitToast(str(R.string.pay_fail));
        assertEquals("50", wallet.lastDiamondNum.getText().toString());

        // WeChat may say paid; the balance still comes from the server, which holds the order unpaid.
        BACKEND.addDiamonds(me, 7);
        weChatReportsPaid();
        awaitToast(str(R.string.pay_success));
        // 50 plus the 7 credited directly gives 57, while the order stays unpaid; the number shown
        // is the server's wallet, not the package bought.
        await("wallet reloaded", () -> "57".contentEquals(wallet.lastDiamondNum.getText()));
        assertEquals("unpaid", BACKEND.orders(me).get(0).get("status"));
    }

    /**
     * Wallet history lists entries newest first, 20 to a page, with the running balance on each
     * row.
     */
    @Test
    public void walletHistoryPagesFromNewest() {
        String phone = newUser(PW, false);
        int me = BACKEND.userIdByPhone(phone);
        for (int i = 1; i <= 20; i++) {
            BACKEND.addDiamonds(me, i);
        }
        // Twenty credits of 1 to 20 make 210; the 21 added by wallet() brings the balance to 231
        // across 21 entries.
        WalletActivity wallet = wallet(phone, 21);
        titleRight(wallet);
        WalletDetailActivity detail = openNext();
        await("first page", () -> detail.mAdapter.getData().size() == 20);
        assertEquals("21", detail.mAdapter.getItem(0).getNumber());
        assertEquals("231", detail.mAdapter.getItem(0).getWallets());

        // The 21st entry, the first credit of 1, only appears after a load-more fetches page two.
        detail.mSrlListCommon.autoLoadMore();
        await("second page", () -> detail.mAdapter.getData().size() == 21);
        assertEquals("1", detail.mAdapter.getItem(20).getNumber());
    }

    /**
     * Buying a VIP plan through Alipay leaves an unpaid order of type 2 for the chosen plan, and
     * the VIP level stays 0.
     */
    @Test
    public void vipThroughAlipayStaysUnpaid() {
        String phone = newUser(PW, false);
        int me = BACKEND.userIdByPhone(phone);
        MineFragment mine = startOnMine(phone);
        VipCenterActivity vip = tapOpens(mine.getView(), R.id.mine_vip);
        await("plans", () -> vip.mAdapter.getItemCount() == 3);

        // Row 1 is the second plan, recorded as package_id 2.
        row(vip.recyclerView, 1).performClick();
        tap(vip, R.id.button);
        payWith(R.id.pay_alipay);

        awaitToast(str(R.string.cancel_pay));
        Map<String, Object> order = BACKEND.orders(me).get(0);
        assertEquals(2, order.get("type"));
        assertEquals(2, order.get("package_id"));
        assertEquals("unpaid", order.get("status"));
        assertEquals(0, BACKEND.vipLevel(me));
    }

    /** A host who earned 5.00 from a fan's gifts (10 hearts = 100 diamonds). */
    private static String hostWithIncome() {
        // The true flag gives the first user the host role that the fan's gifts go to.
        String host = newUser(PW, true);
        String fan = newUser(PW, false);
        BACKEND.addDiamonds(BACKEND.userIdByPhone(fan), 100);
        postLive("gift_queue", "token", tokenOf(fan), "host_id", String.valueOf(BACKEND.userIdByPhone(host)),
                "gift_id", "3", "gift_number", "10");
        return host;
    }

    /**
     * Opens the revenue screen and waits until the single income entry from hostWithIncome is
     * listed.
     */
    private static RevenueActivity revenue(String host) {
        MineFragment mine = startOnMine(host);
        RevenueActivity revenue = tapOpens(mine.getView(), R.id.revenue);
        await("income", () -> revenue.mAdapter.getData().size() == 1);
        return revenue;
    }

    /**
     * The same 5.00 income is shown in two formats: two decimals for the total and the list row,
     * one decimal for the withdrawable amount.
     */
    @Test
    public void hostSeesIncome() {
        RevenueActivity revenue = revenue(hostWithIncome());
        assertEquals("5.00", revenue.mDiamondNum.getText().toString());
        assertEquals("5.0", revenue.mWithdrawDiamondNum.getText().toString());
        assertEquals("5.00", revenue.mAdapter.getItem(0).getNumber());
    }

    /**
     * A card is refused without a card number. Once saved, it shows in the reloaded list, and
     * unbinding it empties both the screen and the server.
     */
    @Test
    public void bankCardsAreAddedWithAllFieldsAndUnbound() {
        String host = hostWithIncome();
        RevenueActivity revenue = revenue(host);
        BankCardListActivity cards = tapOpens(revenue.mAdapter.getHeaderLayout(), R.id.my_bank_card);
        AddBankCardActivity add = tapOpens(cards, R.id.add);

        add.cardholder.setText("张三");
        add.bankName.setText("招商银行");
        tap(add, R.id.sure);
        awaitToast(str(R.string.input_cardnum_null));
        add.cardNum.setText("6225880112345678");
        tap(add, R.id.sure);
        // Saving finishes the add screen and makes the list screen reload, which is the signal
        // waited for.
        await("card list reloaded", () -> cards.datas.size() == 1);
        assertTrue(add.isFinishing());
        assertEquals("招商银行", cards.datas.get(0).getBank_name());

        // Waits out the double-tap guard, because the unbind click is made directly on the row.
        advance(1000);
        row(cards.mRvListCommon, 0).findViewById(R.id.unbind).performClick();
        await("card unbound", () -> cards.datas.isEmpty());
        // bank_list's data field is itself a JSON string, so it is parsed again before its inner
        // data array is read.
        assertTrue(JSON.parseObject(postLive("bank_list", "token", tokenOf(host)).getString("data")).getJSONArray("data").isEmpty());
    }

    /** The host's bank card, added as the card screen would; returns its id. */
    private static String addCard(String host) {
        // Adds the card through the live endpoint, then reads it back, because the card id is only
        // known from the list. The host is expected to have exactly this one card.
        postLive("add_bank", "token", tokenOf(host), "name", "李四", "number", "6222020200112233445", "bank_name", "工商银行");
        return JSON.parseObject(postLive("bank_list", "token", tokenOf(host)).getString("data"))
                .getJSONArray("data").getJSONObject(0).getString("id");
    }

    /** Revenue → withdraw → the host's only card picked → the withdraw screen. */
    private static WithdrawActivity withdrawScreen(RevenueActivity revenue) {
        // The withdraw entry opens the card list for picking. Tapping xz on row 0 selects the
        // card, and add moves on with it.
        BankCardListActivity cards = tapOpens(revenue.mAdapter.getHeaderLayout(), R.id.withdraw);
        advance(1000);
        row(cards.mRvListCommon, 0).findViewById(R.id.xz).performClick();
        WithdrawActivity withdraw = tapOpens(cards, R.id.add);
        // The amount starts at the full withdrawable 5.0.
        assertEquals("5.0", withdraw.withdrawNum.getText().toString());
        return withdraw;
    }

    /**
     * Requests a type-4 SMS code and then uses the code the backend recorded, so no screen is
     * involved.
     */
    private static void setPayPassword(String phone, String password) {
        postLive("verification", "iphone", phone, "type", "4");
        postLive("change_pay_password", "token", tokenOf(phone), "iphone", phone, "new_password", password,
                "code", BACKEND.smsCode(phone, 4));
    }

    /** Types into the pay-password popup (the agency's PasswordPopup). */
    private static void typePayPassword(String password) {
        ((TextView) dialog().findViewById(com.welvavex.xmagency.R.id.editText)).setText(password);
    }

    /**
     * A host without a pay password is sent to create one first. After that, the same withdraw tap
     * completes, recording 500 cents and clearing the withdrawable income.
     */
    @Test
    public void withdrawalAsksForAPayPasswordFirst() {
        String host = hostWithIncome();
        int hostId = BACKEND.userIdByPhone(host);
        addCard(host);
        RevenueActivity revenue = revenue(host);
        WithdrawActivity withdraw = withdrawScreen(revenue);

        CreatePayPwdActivity create = tapOpens(withdraw, R.id.sure);
        ((TextView) create.findViewById(com.welvavex.xmagency.R.id.editText)).setText("246810");
        // The first tap moves on to the confirmation field; the second tap submits both entries.
        tap(create, com.welvavex.xmagency.R.id.button);
        ((TextView) create.findViewById(com.welvavex.xmagency.R.id.editText2)).setText("246810");
        tap(create, com.welvavex.xmagency.R.id.button);
        await("pay password saved", () -> "1".equals(UserUtil.getUser().getPay_password()));
        assertTrue(create.isFinishing());

        tap(withdraw, R.id.sure);
        // No confirm tap follows the typing; the withdrawal finishes once the six digits are in.
        typePayPassword("246810");
        await("withdrawn", withdraw::isFinishing);
        assertEquals(500L, BACKEND.withdrawals(hostId).get(0).get("cents"));
        await("income reloaded", () -> "0.0".contentEquals(revenue.mWithdrawDiamondNum.getText()));
    }

    /**
     * Checks the amount rules before any password is asked for: empty or "." is refused, and 5.01
     * is over the 5.0 available. A wrong password records nothing, and the forget link leads to
     * ChangePayActivity.
     */
    @Test
    public void withdrawalChecksAmountAndPayPassword() {
        String host = hostWithIncome();
        setPayPassword(host, "135790");
        addCard(host);
        WithdrawActivity withdraw = withdrawScreen(revenue(host));

        withdraw.withdrawNum.setText("");
        tap(withdraw, R.id.sure);
        awaitToast(str(R.string.withdraw_null));
        withdraw.withdrawNum.setText("5.01");
        tap(withdraw, R.id.sure);
        awaitToast(str(R.string.withdraw_big));
        withdraw.withdrawNum.setText(".");
        tap(withdraw, R.id.sure);
        awaitToast(str(R.string.withdraw_null));
        // The qbtx button fills in the whole withdrawable amount.
        tap(withdraw, R.id.qbtx);
        assertEquals("5.0", withdraw.withdrawNum.getText().toString());

        tap(withdraw, R.id.sure);
        typePayPassword("000000");
        awaitToast("支付密码错误");
        assertFalse(withdraw.isFinishing());
        assertTrue(BACKEND.withdrawals(BACKEND.userIdByPhone(host)).isEmpty());

        tap(withdraw, R.id.sure);
        Dialog popup = dialog();
        popup.findViewById(com.welvavex.xmagency.R.id.forget).performClick();
        // Only the started intent is checked, without opening it, because the test only needs the
        // destination class.
        assertEquals(ChangePayActivity.class.getName(), nextStarted(intent -> intent.getComponent() != null).getComponent().getClassName());
    }

    /**
     * A withdrawal of 2 made through the live endpoint is listed at 2.00 and opens a detail screen
     * showing the status, the amount and a 0.10 charge.
     */
    @Test
    public void withdrawalRecordsShowEachRequest() {
        String host = hostWithIncome();
        setPayPassword(host, "135790");
        postLive("extract", "token", tokenOf(host), "type", "1", "bank_id", addCard(host), "pay_password", "135790", "number", "2");

        RevenueActivity revenue = revenue(host);
        titleRight(revenue);
        DrawListActivity list = openNext();
        await("records", () -> list.mAdapter.getData().size() == 1);
        assertEquals("2.00", list.mAdapter.getItem(0).getMoney());
        // Records are grouped, and each group row holds its own list, so the request is the first
        // row of the nested RecyclerView.
        View group = row(list.recyclerView, 0);
        advance(1000);
        row((RecyclerView) group.findViewById(R.id.recyclerView), 0).performClick();
        DrawDetailActivity detail = openNext();
        await("detail", () -> "人工处理中".contentEquals(detail.status.getText()));
        assertEquals("2.00", detail.money.getText().toString());
        assertEquals("0.10", detail.charge.getText().toString());
    }

    /**
     * A red packet pushed over IM opens a dialog whose open button credits 88 once. Delivering the
     * same packet again shows a dialog, but the claim is refused with a toast.
     */
    @Test
    public void redPacketFromTheServerIsClaimedOnce() {
        String phone = newUser(PW, false);
        int me = BACKEND.userIdByPhone(phone);
        startOnMine(phone);
        // The packet's id goes into the message content, so the app can claim it from the server.
        int reward = BACKEND.createRedPacket(me, 88);

        CustomMsg packet = new CustomMsg();
        packet.setType(CustomMsg.TYPE_RED_PACKET);
        packet.setNumber("88");
        packet.setContent(String.valueOf(reward));
        IMStandIn.deliverCustom("admin", JSON.toJSONString(packet).getBytes(StandardCharsets.UTF_8));
        Dialog shown = dialogWith(R.id.red_packet_number);
        assertEquals("88", ((TextView) shown.findViewById(R.id.red_packet_number)).getText().toString());
        shown.findViewById(R.id.red_packet_open).performClick();
        await("claimed", () -> !shown.isShowing());
        assertEquals(88, BACKEND.wallet(me));
        // Claiming clears the dialog that MainActivity holds statically, so the next message can
        // show a new one.
        assertNull(MainActivity.getRedPacketDialog());

        IMStandIn.deliverCustom("admin", JSON.toJSONString(packet).getBytes(StandardCharsets.UTF_8));
        Dialog again = dialog();
        again.findViewById(R.id.red_packet_open).performClick();
        awaitToast("红包已领取");
        // On a refused claim the dialog stays open, and the wallet keeps the single 88.
        assertTrue(again.isShowing());
        assertEquals(88, BACKEND.wallet(me));
    }
}
