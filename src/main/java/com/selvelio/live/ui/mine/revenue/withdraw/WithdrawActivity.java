/*
 * Shows a withdrawal form filled in from route extras with the available balance and a bank card.
 * It checks the typed amount against that balance, requires a pay password on the account, and
 * asks for that password in a popup before handing the request to the presenter. The presenter
 * answers through withdrawError or withdrawSuccess. On success a WithdrawMessage is posted on the
 * default EventBus and the screen closes. bankInfoJson is parsed once in initView and read again
 * when the password is entered, so initView must run before a confirm click.
 */
package com.selvelio.live.ui.mine.revenue.withdraw;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.welvavex.xmagency.ui.mine.password.CreatePayPwdActivity;
import com.welvavex.xmagency.widget.PasswordPopup;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.message.WithdrawMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.ui.mine.setting.ChangePayActivity;
import com.selvelio.live.utils.com.UserUtil;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/user/withdraw")
public class WithdrawActivity extends MvpActivity implements WithdrawContract.View {

    @BindView(R.id.bank_name)
    public AppCompatTextView bankName;
    @BindView(R.id.withdraw_num)
    public ClearEditText withdrawNum;
    @BindView(R.id.money)
    public AppCompatTextView money;
    @BindView(R.id.txbl)
    public AppCompatTextView txbl;
    @BindView(R.id.title_tb)
    public TitleBar titleTb;
    @BindView(R.id.qbtx)
    public AppCompatTextView qbtx;
    @MvpInject
    public WithdrawPresenter presenter;
    @Autowired(name = "num")
    public String amount;
    @Autowired
    public String percent;
    @Autowired(name = "bankinfo")
    public String bankInfo;
    @Autowired
    public String type;
    /**
     * Parsed form of bankInfo. initView reads bank_name and number from it for display, and the
     * password callback reads id as the bank id sent to the server.
     */
    public JSONObject bankInfoJson;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        titleTb.setTitle(StringUtils.getString(R.string.withdraw));
        money.setText(amount);
        // The rate is shown with a trailing comma, so "5%" is shown as "5%,".
        txbl.setText(percent + ",");
        // The input starts at the full balance, the same value the qbtx click restores.
        withdrawNum.setText(amount);
        bankInfoJson = JSON.parseObject(bankInfo);
        bankName.setText(bankInfoJson.getString("bank_name") + "  (" + bankInfoJson.getString("number") + ")");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.qbtx, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qbtx:
                withdrawNum.setText(amount);
                break;
            case R.id.sure:
                // Surrounding whitespace is trimmed, so an input of only spaces counts as empty.
                String inputAmount = withdrawNum.getText().toString().trim();

                if (StringUtils.isEmpty(inputAmount)) {
                    toast(StringUtils.getString(R.string.withdraw_null));
                    return;
                }
                try {
                    // Amounts are compared as floats. Input "100.5" against a balance of "100" is
                    // rejected as too large, while "100" against "100" passes because equality is
                    // allowed.
                    if (Float.parseFloat(inputAmount) > Float.parseFloat(amount)) {
                        toast(StringUtils.getString(R.string.withdraw_big));
                        return;
                    }
                } catch (NumberFormatException e) {
                    // Input that is not a number, such as "12a", gets the same message as empty
                    // input.
                    toast(StringUtils.getString(R.string.withdraw_null));
                    return;
                }

                // A pay password must be set before a withdrawal can be confirmed
                UserData userData = UserUtil.getUser();
                // A stored pay password of "0" counts as none. The user is sent to create one and
                // the withdrawal stops here, so confirm must be pressed again afterwards.
                if (userData == null || TextUtils.isEmpty(userData.getPay_password()) || "0".equals(userData.getPay_password())) {
                    ActivityUtils.startActivity(CreatePayPwdActivity.class);
                    return;
                }
                new PasswordPopup(getContext()).setMoney("提现金额" + inputAmount + "元").setListener(new PasswordPopup.Listener() {

                    @Override
                    public void onForget() {
                        ActivityUtils.startActivity(ChangePayActivity.class);
                    }

                    @Override
                    public void textCompleted(CharSequence s) {
                        // Sends the trimmed input captured when the popup opened, not the field's
                        // current text, together with the route's type and the card's id.
                        presenter.withdraw(inputAmount, type, bankInfoJson.getString("id"), s.toString());

                    }

                    @Override
                    public void textChanged(CharSequence s) {

                    }
                }).showPopup();
                break;
        }
    }

    @Override
    public void withdrawError(String message) {
        toast(message);
    }

    @Override
    public void withdrawSuccess(String message) {
        toast(message);
        EventBus.getDefault().post(new WithdrawMessage());
        // The event is posted before the screen closes, so other screens can react to the finished
        // withdrawal.
        finish();
    }
}
