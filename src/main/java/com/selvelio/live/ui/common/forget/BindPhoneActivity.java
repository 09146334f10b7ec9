/*
 * Lets a user who signed in through WeChat or QQ attach a phone number and password to that social
 * login. The route extras set loginType and loginId before any click. The code button posts a type
 * "1" code request. The bind button validates the form and sends the WeChat request when loginType
 * is "1" and the QQ request otherwise. A successful bind stores the token and user ID,
 * reinitialises HTTP, fetches a user signature, logs into TUIKit, loads the profile, then closes
 * SignInActivity and opens the guide or main route.
 */
package com.selvelio.live.ui.common.forget;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.GetCodeApi;
import com.selvelio.live.http.request.common.QQLoginApi;
import com.selvelio.live.http.request.common.WeChatLoginApi;
import com.selvelio.live.http.request.live.UserSigApi;
import com.selvelio.live.http.request.user.UserApi;
import com.selvelio.live.http.response.common.LoginData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.ui.common.signin.SignInActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;

import java.util.List;

/**
 * 描 ： 绑定手机号
 */
@Route(path = "/live/bind_phone")
public class BindPhoneActivity extends MvpActivity {

    @BindView(R.id.phone)
    public ClearEditText phone;
    @BindView(R.id.ver_code)
    public ClearEditText verCode;
    @BindView(R.id.get_ver_code)
    public CountdownView getVerCode;
    @BindView(R.id.pwd)
    public PasswordEditText pwd;
    @BindView(R.id.invite_code)
    public ClearEditText inviteCode;

    /**
     * Social login kind from the "type" extra; exactly "1" selects the WeChat bind, any other
     * non-null value the QQ bind.
     */
    @Autowired(name = "type")
    public String loginType;
    /**
     * Social account ID from the "data" extra, sent as weixin_id or qq_id depending on loginType.
     */
    @Autowired(name = "data")
    public String loginId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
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
            // Resetting the countdown on each early return puts the button back in its normal
            // state, so the user can fix the number and request again.
            getVerCode.resetState();
            toast(StringUtils.getString(R.string.input_phone_null));
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            getVerCode.resetState();
            toast(StringUtils.getString(R.string.input_phone_right));
            return;
        }
        // Saved through UserUtil before the request, so it is kept even if the request fails;
        // ForgetPwdActivity reads it to prefill its phone field.
        UserUtil.setPhone(phoneNum);
        // Sends type "1", while the forgotten-password flow sends "2" to the same GetCodeApi.
        EasyHttp.post(this)
                .api(new GetCodeApi().setPhone(phoneNum).setType("1"))
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request resets the countdown so another code can be requested
                        // at once.
                        getVerCode.resetState();
                        toast(e.getMessage());
                    }
                }, true);
    }

    /**
     * 点击了绑定
     */
    @OnClick(R.id.bind)
    public void onBindClicked() {
        final String phoneNum = phone.getText().toString().trim();
        final String code = verCode.getText().toString().trim();
        final String password = pwd.getText().toString().trim();
        final String inviteCodeStr = inviteCode.getText().toString().trim();
        // Checks run in the order phone presence, phone format, code, password; the first failure
        // shows its message and stops, and the invite code is sent as typed, even when empty.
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
        if (StringUtils.isEmpty(password)) {
            toast(StringUtils.getString(R.string.input_pwd_null));
            return;
        }
        // Exactly "1" routes to WeChat; any other value, including an unexpected one, goes to QQ.
        if (loginType.equals("1"))
            bindWeChat(phoneNum, inviteCodeStr, code, password);
        else
            bindQQChat(phoneNum, inviteCodeStr, code, password);

    }

    private void bindQQChat(final String phoneNum, final String inviteCodeStr, final String code, final String password) {
        // The JPush registration ID is sent in the bind request along with the form values and the
        // QQ id held in loginId.
        String registration_id = JPushInterface.getRegistrationID(getApplicationContext());
        EasyHttp.post(BindPhoneActivity.this)
                .api(new QQLoginApi()
                        .setPhone(phoneNum)
                        .setInvite_code(inviteCodeStr)
                        .setCode(code)
                        .setQq_id(loginId)
                        .setPassword(password)
                        .setRegistrationId(registration_id))
                .request(new OnHttpListener<LoginData>() {

                    @Override
                    public void onSucceed(LoginData result) {
                        // user_id goes through String.valueOf, so a numeric ID such as 42 becomes
                        // "42" for both UserUtil and the signature request.
                        final String userId = String.valueOf(result.getUser_id());
                        // 保存登录信息
                        UserUtil.setToken(result.getToken());
                        UserUtil.setUserId(userId);
                        // Runs after the token and user ID are saved and before getUserSig,
                        // keeping that order for the chained requests that follow.
                        MyApplication.initHttp();
                        getUserSig(userId);
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, true);
    }

    private void bindWeChat(final String phoneNum, final String inviteCodeStr, final String code, final String password) {
        // Same flow as bindQQChat, but through WeChatLoginApi with loginId sent as weixin_id.
        String registration_id = JPushInterface.getRegistrationID(getApplicationContext());
        EasyHttp.post(BindPhoneActivity.this)
                .api(new WeChatLoginApi()
                        .setPhone(phoneNum)
                        .setInvite_code(inviteCodeStr)
                        .setCode(code)
                        .setWeixin_id(loginId)
                        .setPassword(password)
                        .setRegistrationId(registration_id))
                .request(new OnHttpListener<LoginData>() {

                    @Override
                    public void onSucceed(LoginData result) {
                        final String userId = String.valueOf(result.getUser_id());
                        // 保存登录信息
                        UserUtil.setToken(result.getToken());
                        UserUtil.setUserId(userId);
                        MyApplication.initHttp();
                        getUserSig(userId);
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, true);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        EasyHttp.post(this)
                .api(new UserApi())
                .request(new OnHttpListener<List<UserData>>() {

                    @Override
                    public void onSucceed(List<UserData> result) {
                        // An empty list counts as a failed login: nothing is saved and the screen
                        // stays open.
                        if (result.isEmpty()) {
                            toast(StringUtils.getString(R.string.login_fail));
                            return;
                        }
                        // 保存登录信息
                        UserUtil.saveUser(result.get(0));
                        toast(StringUtils.getString(R.string.login_success));
                        // 登录成功之后关闭登录页并跳转主页
                        ActivityUtils.finishActivity(SignInActivity.class);
                        navigateToMain(BindPhoneActivity.this);
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, false);
    }

    /**
     * 跳转主页
     */
    public static void navigateToMain(BindPhoneActivity activity) {
        // Static entry point that only forwards to the private toMain of the given activity.
        activity.toMain();
    }

    private void toMain() {
        // The "guide" flag defaults to false, so the first completed login sets it and opens the
        // guide route; later logins open the main route built with 2.
        if (!SPUtils.getInstance().getBoolean("guide", false)) {
            SPUtils.getInstance().put("guide", true);
            ARouter.getInstance().build(ARouteConfig.getGuide()).navigation();
        } else {
            ARouter.getInstance().build(ARouteConfig.getMain(2)).navigation();
        }
        // The bind screen finishes in both branches once navigation has been started.
        finish();
    }

    /**
     * 获取usersig
     */
    public void getUserSig(final String userId) {
        // Requests the IM signature for userId; the response's data field becomes the TUIKit login
        // signature.
        EasyHttp.post(this).api(new UserSigApi().setUserID(userId))
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onSucceed(final BaseResponse result) {
                        // Only a successful TUIKit login continues to loadUserInfo; an error shows
                        // errMsg and stops the chain, with token and user ID already saved.
                        TUIKit.login(userId, result.getData(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                loadUserInfo(BindPhoneActivity.this);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                toast(errMsg);
                            }
                        });
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, false);
    }

    /**
     * 刷新用户信息
     */
    public static void loadUserInfo(BindPhoneActivity activity) {
        // Static forwarder to the private getUserInfo, called from the TUIKit success callback.
        activity.getUserInfo();
    }
}
