/*
 * Entry login screen offering one-tap carrier login, WeChat or QQ login through the Umeng client,
 * links to password login and the legal pages, and a privacy-agreement prompt until it is
 * accepted. One-tap login hands the carrier result to the presenter. Third-party login first asks
 * the server whether the account is bound to a phone number and opens the bind-phone screen if
 * not. Otherwise it logs in, stores the token and user id and asks the presenter for the user sig.
 * When the presenter reports loginSuccess, the profile is fetched and saved, and the app moves on
 * to the guide or main screen.
 */
package com.selvelio.live.ui.common.signin;

import android.content.Intent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.QQLoginApi;
import com.selvelio.live.http.request.common.WeChatLoginApi;
import com.selvelio.live.http.request.user.IsQQBindApi;
import com.selvelio.live.http.request.user.IsWeChatBindApi;
import com.selvelio.live.http.request.user.UserApi;
import com.selvelio.live.http.response.common.LoginData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.ui.common.webview.WebActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.view.dialog.AgreeDialog;
import com.selvelio.live.view.dialog.WaitDialog;

import java.util.List;

@Route(path = "/live/login1")
public class LoginActivity extends MvpActivity implements LoginContract.View, UmengLogin.OnLoginListener {

    @MvpInject
    public LoginPresenter loginPresenter;

    @BindView(R.id.log_in)
    public AppCompatButton log_in;
    /**
     * Created each time a third-party login returns and dismissed by the request callbacks that
     * follow; null until the first such login.
     */
    public BaseDialog waitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        //未同意隐私政策时弹出同意对话框
        if (!UserUtil.isAgree()) {
            new AgreeDialog.Builder(getActivity())
                    .setListener(new AgreeDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            // Agreement is stored only on confirm, so the dialog appears again on
                            // every launch until it is accepted.
                            UserUtil.setAgree(true);
                        }

                        @Override
                        public void onCancel() {
                            // Declining ends the whole process, not just this screen, so nothing
                            // else in the app runs without agreement.
                            finish();
                            System.exit(0);
                        }
                    }).show();
        }
    }

    @OnClick(R.id.privacy)
    public void onPrivacy() {
        WebActivity.start(this, "https://api.service-host.example/privacy");
    }

    @OnClick(R.id.service)
    public void onService() {
        WebActivity.start(this, "https://api.service-host.example/service");
    }

    /**
     * 登录成功后，获取用户信息
     */
    private void getUserInfo() {
        // On success the first profile entry decides the outcome; on failure only the error text
        // is shown and the user stays on this screen.
        EasyHttp.post(getActivity())
                .api(new UserApi())
                .request(new OnHttpListener<List<UserData>>() {
                    @Override
                    public void onSucceed(List<UserData> list) {

                        // Only the first entry of the list is used. A missing or null entry counts
                        // as a failed login and leaves the user on this screen.
                        UserData item = (list == null || list.isEmpty()) ? null : list.get(0);

                        if (item != null) {
                            UserUtil.saveUser(item);
                            toast(StringUtils.getString(R.string.login_success));
                            toMain();
                        } else {
                            toast(StringUtils.getString(R.string.login_fail));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, true);
    }

    private void toMain() {
        // The "guide" preference flips to true on the first successful login. A fresh install
        // therefore sees the guide once, and every later login goes straight to the main route
        // with argument 2.
        if (!SPUtils.getInstance().getBoolean("guide", false)) {
            SPUtils.getInstance().put("guide", true);
            ARouter.getInstance().build(ARouteConfig.getGuide()).navigation();
        } else {
            ARouter.getInstance().build(ARouteConfig.getMain(2)).navigation();
        }

        // Finishing after navigation keeps the login screen out of the back stack.
        finish();
    }

    @OnClick(R.id.sign_in)
    public void onSignInClicked() {
        // Opens the other login route and drops this screen.
        ARouter.getInstance().build(ARouteConfig.getLogin()).navigation();
        finish();
    }

    @OnClick(R.id.one_key_login)
    public void onClick() {
        // The button is disabled and the window dimmed to half opacity while carrier authorization
        // runs; onResult restores both for every result code.
        log_in.setEnabled(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setLogoOffsetY(50)
                .setNumFieldOffsetY(150)
                .setNumberColor(0xff7163f3)
                .setSloganOffsetY(190)
                .setLogBtnOffsetY(240)
                .setLogBtnHeight(48)
                .setLogBtnWidth(250)
                .setLogBtnImgPath("home_button")
                .setLogBtnText("本机号码一键登录")
                .setDialogTheme(340, 350, 0, 0, false)
                .setAppPrivacyColor(0xff8E8E8E, 0xff7163f3)
                .setPrivacyState(true)
                .setPrivacyTextCenterGravity(true)//隐私条款文字居中对齐
                .setPrivacyCheckboxHidden(true)//隐藏隐私条款CheckBox
                .setPrivacyTextWidth(300)//隐私条款文字宽度
                .setPrivacyTextSize(11)
                .setPrivacyWithBookTitleMark(true)//运营商协议名称加书名号《》
                .build();
        // The custom UI config is applied before loginAuth so the authorization page uses it.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        JVerificationInterface.loginAuth(LoginActivity.this, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // Only result code 6000 passes the returned content to the presenter; any other
                // code tells the user the number could not be obtained and to log in with a
                // password.
                if (code == 6000) {
                    loginPresenter.autoLogin(content);
                } else {
                    toast("获取号码失败，请用密码登录！");
                }
                log_in.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.sign_in_wechat)
    public void onSignInWechatClicked() {
        // Checked before calling Umeng so a missing app gives a clear toast instead of a failed
        // login attempt.
        if (!UmengClient.isAppInstalled(this, Platform.WECHAT)) {
            toast(StringUtils.getString(R.string.no_wechat));
            return;
        }

        UmengClient.login(this, Platform.WECHAT, this);
    }

    @OnClick(R.id.sign_in_qq)
    public void onSignInQqClicked() {
        if (!UmengClient.isAppInstalled(this, Platform.QQ)) {
            toast(StringUtils.getString(R.string.install_qq_not));
            return;
        }

        UmengClient.login(this, Platform.QQ, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng client so the platform's login page can deliver
        // its outcome to this listener.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void loginSuccess() {
        // Profile fetch is the last step before navigation; if it fails the user stays on this
        // screen.
        getUserInfo();
    }

    @Override
    public void loginError(String msg) {
        toast(msg);
    }

    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // The dialog is dismissed as soon as the bind check answers, which is before the login
        // request it may start has finished.
        waitDialog = new WaitDialog.Builder(this)
                .setMessage(StringUtils.getString(R.string.logining))
                .show();

        switch (platform) {
            case QQ:
                // Logs the QQ id returned by Umeng before the bind check.
                log(data.getId());
                EasyHttp.post(this)
                        .api(new IsQQBindApi()
                                .setQq_id(data.getId()))
                        .request(new OnHttpListener<BaseResponse>() {
                            @Override
                            public void onSucceed(BaseResponse response) {
                                // Binding is decided by exact message text: only the server reply
                                // asking to bind a phone number first leads to the bind screen,
                                // and any other successful reply goes on to log in.
                                if (response.getMsg().equals("请先绑定手机号")) {
                                    // The bind screen receives the platform id as "data" and type
                                    // "2" for QQ, while the WeChat branch sends "1".
                                    ARouter.getInstance().build(ARouteConfig.getBindPhone()).withString("data", data.getId()).withString("type", "2").navigation();
                                } else {
                                    LoginThirdQQ(data);
                                }

                                waitDialog.dismiss();
                            }

                            @Override
                            public void onFail(Exception e) {
                                waitDialog.dismiss();
                                toast(e.getMessage());
                            }
                        }, false);
                break;
            case WECHAT:
                log("weixin登录返回");
                EasyHttp.post(this)
                        .api(new IsWeChatBindApi().setWeixin_id(data.getId()))
                        .request(new OnHttpListener<BaseResponse>() {
                            @Override
                            public void onSucceed(BaseResponse response) {
                                if (response.getMsg().equals("请先绑定手机号")) {
                                    ARouter.getInstance().build(ARouteConfig.getBindPhone()).withString("data", data.getId()).withString("type", "1").navigation();
                                } else {
                                    LoginThirdWeChat(data);
                                }

                                waitDialog.dismiss();
                            }

                            @Override
                            public void onFail(Exception e) {
                                waitDialog.dismiss();
                                toast(e.getMessage());
                            }
                        }, false);
                break;
        }
    }

    private void LoginThirdQQ(UmengLogin.LoginData data) {
        // The push registration id is sent with the login, while phone, invite code, code and
        // password are sent as empty strings, leaving the QQ id as the only account value.
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        EasyHttp.post(getActivity())
                .api(new QQLoginApi()
                        .setPhone("")
                        .setInvite_code("")
                        .setCode("")
                        .setQq_id(data.getId())
                        .setPassword("")
                        .setRegistrationId(registrationID))
                .request(new OnHttpListener<LoginData>() {
                    @Override
                    public void onSucceed(LoginData result) {
                        String uid = String.valueOf(result.getUser_id());

                        UserUtil.setToken(result.getToken());
                        UserUtil.setUserId(uid);

                        // initHttp is called only after the new token and user id have been saved.
                        MyApplication.initHttp();

                        // The rest of the login is left to the presenter, keyed by the new user
                        // id.
                        loginPresenter.getUserSig(uid);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure only the dialog is dismissed; no message is shown.
                        waitDialog.dismiss();
                    }
                }, true);
    }

    private void LoginThirdWeChat(UmengLogin.LoginData data) {
        // Same flow as LoginThirdQQ, with the WeChat id sent in place of the QQ id.
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        EasyHttp.post(getActivity())
                .api(new WeChatLoginApi()
                        .setPhone("")
                        .setInvite_code("")
                        .setCode("")
                        .setWeixin_id(data.getId())
                        .setPassword("")
                        .setRegistrationId(registrationID))
                .request(new OnHttpListener<LoginData>() {
                    @Override
                    public void onSucceed(LoginData result) {
                        String uid = String.valueOf(result.getUser_id());

                        UserUtil.setToken(result.getToken());
                        UserUtil.setUserId(uid);

                        MyApplication.initHttp();

                        loginPresenter.getUserSig(uid);
                    }

                    @Override
                    public void onFail(Exception e) {
                        waitDialog.dismiss();
                    }
                }, true);
    }

    @Override
    public void onCancel(Platform platform) {
        // Cancellation is left to the interface's default handling.
        UmengLogin.OnLoginListener.super.onCancel(platform);
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        // Only QQ errors are toasted and logged; a WeChat error produces no message.
        switch (platform) {
            case QQ:
                toast(t.getMessage());
                log(t.getMessage());
                break;
        }
    }

}
