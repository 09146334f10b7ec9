/*
 * Phone-and-password sign-in screen, reached by the /live/login route. On start it requests
 * camera, audio, storage and location permissions. A valid sign-in goes through the presenter. On
 * success it fetches the user profile, stores the first record, then opens the guide once or the
 * main screen, and closes itself.
 */
package com.selvelio.live.ui.common.signin;

import android.Manifest;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.selvelio.live.R;
import com.selvelio.live.http.request.user.UserApi;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;

import java.util.List;

@Route(path = "/live/login")
public class SignInActivity extends MvpActivity implements LoginContract.View {

    @BindView(R.id.phone)
    public ClearEditText phone;
    @BindView(R.id.pwd)
    public PasswordEditText pwd;

    @MvpInject
    public LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView() {
        // Prefills the number saved by the last sign-in attempt.
        phone.setText(UserUtil.getPhone());
    }

    @Override
    public void initData() {
        XXPermissions.with(getActivity())
                .permission(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                toast("请设置权限");
                XXPermissions.gotoPermissionSettings(getContext());
            }
        });
    }

    @OnClick(R.id.sign_in)
    public void onSignInClicked() {
        // Both inputs are trimmed, so a password of only spaces counts as empty.
        String tel = phone.getText().toString().trim();
        String p = pwd.getText().toString().trim();

        if (StringUtils.isEmpty(tel)) {
            toast(StringUtils.getString(R.string.input_phone_null));
            return;
        }

        // A non-empty number must also pass RegexUtils' exact mobile-number check.
        if (!RegexUtils.isMobileExact(tel)) {
            toast(StringUtils.getString(R.string.input_phone_right));
            return;
        }

        if (StringUtils.isEmpty(p)) {
            toast(StringUtils.getString(R.string.input_pwd_null));
            return;
        }

        // The phone is saved before the result is known, so a failed attempt still prefills it
        // next time.
        UserUtil.setPhone(tel);

        loginPresenter.login(tel, p);
    }

    @OnClick(R.id.forget_pwd)
    public void onForgetPwdClicked() {
        ARouter.getInstance().build(ARouteConfig.getForget()).navigation();
    }

    @OnClick(R.id.go_regist)
    public void onGoRegistClicked() {
        ARouter.getInstance().build(ARouteConfig.getRegist()).navigation();
    }

    @Override
    public void loginSuccess() {
        // Server and IM login are done, but the screen is left only after the profile loads.
        getUserInfo();
    }

    @Override
    public void loginError(String msg) {
        toast(msg);
    }

    private void getUserInfo() {
        EasyHttp.post(getActivity()).api(new UserApi()).request(new OnHttpListener<List<UserData>>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(List<UserData> result) {
                // A null or empty list is treated like a missing user; only the first record is
                // used.
                UserData res = (result == null || result.isEmpty()) ? null : result.get(0);
                if (res != null) {
                    UserUtil.saveUser(res);
                    toast(StringUtils.getString(R.string.login_success));

                    returnToMain(SignInActivity.this);

                } else {
                    toast(StringUtils.getString(R.string.login_fail));
                }
            }
        }, true);
    }

    /**
     * Static entry that calls the private toMain on the given activity.
     */
    public static void returnToMain(SignInActivity signInActivity) {
        signInActivity.toMain();
    }

    private void toMain() {
        // The guide flag defaults to false, so the first successful sign-in sets it and opens the
        // guide; later sign-ins open the main screen with argument 2.
        if (!SPUtils.getInstance().getBoolean("guide", false)) {
            SPUtils.getInstance().put("guide", true);
            ARouter.getInstance().build(ARouteConfig.getGuide()).navigation();
        } else {
            ARouter.getInstance().build(ARouteConfig.getMain(2)).navigation();
        }
        // Runs after either route, so this screen closes in both cases.
        finish();
    }
}
