/*
 * Registration screen that checks the phone, verification code and password fields locally and,
 * when they pass, hands the values to the injected presenter, which runs the network requests.
 * Results come back through the four View callbacks. Code-request outcomes are toasted, and a
 * failed code request re-arms the countdown button. A successful registration closes the screen.
 * Two links open the service terms and privacy pages in a web view.
 */
package com.selvelio.live.ui.common.register;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.selvelio.live.R;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.ui.common.webview.WebActivity;

@Route(path = "/live/regist")
public class RegistActivity extends MvpActivity implements RegistContract.View {

    @MvpInject
    public RegistPresenter presenter;

    @BindView(R.id.phone)
    public ClearEditText phone;
    @BindView(R.id.ver_code)
    public ClearEditText verCode;
    @BindView(R.id.get_ver_code)
    public CountdownView getVerCode;
    @BindView(R.id.invite_code)
    public ClearEditText inviteCode;
    @BindView(R.id.pwd)
    public PasswordEditText pwd;
    @BindView(R.id.repeat_pwd)
    public PasswordEditText repeatPwd;
    @BindView(R.id.yonghu)
    public TextView yonghu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.yonghu)
    public void onYonghu() {
        WebActivity.start(this, "https://api.service-host.example/service");
    }
    @OnClick(R.id.yinsi)
    public void onYinsi() {
        WebActivity.start(this, "https://api.service-host.example/privacy");
    }

    @OnClick(R.id.get_ver_code)
    public void onGetVerCodeClicked() {
        // Trimmed so leading or trailing spaces do not fail the mobile-number regex below.
        String phoneNum = phone.getText().toString().trim();

        if (StringUtils.isEmpty(phoneNum)) {
            // Reset before each early return, since no request is sent for this tap and the button
            // must be usable again.
            getVerCode.resetState();
            toast(StringUtils.getString(R.string.input_phone_null));
            return;
        }
        // Empty input is caught first so it gets its own message instead of the wrong-format one.
        if (!RegexUtils.isMobileExact(phoneNum)) {
            getVerCode.resetState();
            toast(StringUtils.getString(R.string.input_phone_right));
            return;
        }

        presenter.getCode(phoneNum);
    }

    @OnClick(R.id.go_sign_in)
    public void onGoSignInClicked() {
        finish();
    }

    @OnClick(R.id.regist)
    public void onRegistClicked() {
        String phoneNum = phone.getText().toString().trim();
        String code = verCode.getText().toString().trim();
        // The invite code is optional: it is never checked and is passed on even when empty.
        String inviteCodecode = inviteCode.getText().toString().trim();
        String password = pwd.getText().toString().trim();
        String repeat = repeatPwd.getText().toString().trim();


        if (StringUtils.isEmpty(phoneNum)) {
            toast(StringUtils.getString(R.string.input_phone_null));
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            toast(StringUtils.getString(R.string.input_phone_right));
            return;
        }
        // The code is only checked for being non-empty; its format is not tested here.
        if (StringUtils.isEmpty(code)) {
            toast(StringUtils.getString(R.string.input_ver_code_null));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            toast(StringUtils.getString(R.string.input_pwd_null));
            return;
        }
        if (StringUtils.isEmpty(repeat)) {
            toast(StringUtils.getString(R.string.input_re_pwd_null));
            return;
        }

        // Both values were trimmed before this compare, so "abc1 " and "abc1" count as the same
        // password.
        if (!password.equals(repeat)) {
            toast(StringUtils.getString(R.string.pwd_not_same));
            return;
        }

        presenter.regist(phoneNum, code, inviteCodecode, password);
    }

    @Override
    public void getCodeSuccess(String msg) {
        toast(msg);
    }

    @Override
    public void getCodeError(String msg) {
        // The field is set to null when the bindings are cleared, so a reply arriving after that
        // must not touch it.
        if (getVerCode != null) {
            getVerCode.resetState();
        }
        toast(msg);
    }

    @Override
    public void registSuccess(String msg) {
        // Closing the screen returns to whatever opened it, the same as the sign-in link does.
        toast(msg);
        finish();
    }

    @Override
    public void registError(String msg) {
        toast(msg);
    }

}
