/*
 * Resets a forgotten password using phone, verification code and new password, and hands the
 * network work to the injected ForgetPwdPresenter. The phone field starts with the number UserUtil
 * last stored. Clicks validate input and call presenter.getCode or presenter.reSetPwd. The
 * presenter answers through the four ForgetPwdContract.View callbacks, which show the server
 * message, reset the countdown when a code request fails, and close the screen after a successful
 * reset.
 */
package com.selvelio.live.ui.common.forget;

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
import com.selvelio.live.utils.com.UserUtil;

/**
 * 描 ： 忘记密码
 */
@Route(path = "/live/forget")
public class ForgetPwdActivity extends MvpActivity implements ForgetPwdContract.View {
    @MvpInject
    public ForgetPwdPresenter presenter;
    @BindView(R.id.phone)
    public ClearEditText phone;
    @BindView(R.id.ver_code)
    public ClearEditText verCode;
    @BindView(R.id.get_ver_code)
    public CountdownView getVerCode;
    @BindView(R.id.new_pwd)
    public PasswordEditText newPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        // Prefilled with the number saved by either code-request screen, since both call
        // UserUtil.setPhone before requesting.
        phone.setText(UserUtil.getPhone());
    }

    @Override
    public void initData() {
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.get_ver_code)
    public void onGetVerCodeClicked() {
        final String phoneNum = phone.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNum)) {
            // Resetting the countdown on each early return lets the user fix the number and
            // request again.
            getVerCode.resetState();
            toast(StringUtils.getString(R.string.input_phone_null));
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            getVerCode.resetState();
            toast(StringUtils.getString(R.string.input_phone_right));
            return;
        }
        // Stored before the request, so the next visit prefills it even if this request fails.
        UserUtil.setPhone(phoneNum);
        presenter.getCode(phoneNum);
    }

    /**
     * 重置密码
     */
    @OnClick(R.id.sign_in)
    public void onSignInClicked() {
        final String phoneNum = phone.getText().toString().trim();
        final String code = verCode.getText().toString().trim();
        final String newPassword = newPwd.getText().toString().trim();
        // Validation order matches the bind screen: phone presence, phone format, code, then new
        // password; only the first failing check is reported.
        if (StringUtils.isEmpty(phoneNum)) {
            toast(StringUtils.getString(R.string.input_phone_null));
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            toast(StringUtils.getString(R.string.input_phone_right));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            toast(StringUtils.getString(R.string.input_ver_code_null));
            return;
        }
        if (StringUtils.isEmpty(newPassword)) {
            toast(StringUtils.getString(R.string.input_pwd_null));
            return;
        }
        presenter.reSetPwd(phoneNum, code, newPassword);
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.sign_in_wechat)
    public void onSignInWechatClicked() {

    }

    /**
     * QQ登录
     */
    @OnClick(R.id.sign_in_qq)
    public void onSignInQqClicked() {

    }

    @Override
    public void getCodeError(String text) {
        // Only a failed code request resets the countdown; success leaves it counting.
        getVerCode.resetState();
        toast(text);
    }

    @Override
    public void getCodeSuccess(String text) {
        toast(text);
    }

    @Override
    public void reSetPwdError(String text) {
        toast(text);
    }

    @Override
    public void reSetPwdSuccess(String text) {
        toast(text);
        // The screen closes only after a successful reset; an error keeps the form open for
        // another try.
        finish();
    }
}
