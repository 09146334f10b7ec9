/*
 * Lets the signed-in user set a new login password using an SMS code. One control requests a code
 * for the stored phone number, an eye icon toggles whether the new password is visible, and a
 * submit button posts the code and the new password. On success the stored user is cleared, TUIKit
 * is shut down, every activity is finished, HTTP is set up again and the login route opens, so the
 * user must sign in with the new password. Both requests go through EasyHttp, and a failure is
 * shown as a toast of the exception message.
 */
package com.selvelio.live.ui.mine.setting;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.widget.view.CountdownView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.ForgetPwdApi;
import com.selvelio.live.http.request.common.GetCodeApi;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;

@Route(path = "/live/user/change_password")
public class ChangePasswordActivity extends MvpActivity {

    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.code)
    public EditText code;
    @BindView(R.id.codeBtn)
    public CountdownView codeBtn;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.eye)
    public ImageView eye;
    @BindView(R.id.button)
    public Button button;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initView() {
        // The phone number comes from UserUtil, the same source both requests use.
        phone.setText("请为当前账户" + UserUtil.getPhone());
    }

    @Override
    public void initData() {

    }

    /**
     * Tracks whether the password is visible. It starts false to match a masked field and flips on
     * each eye click.
     */
    public boolean isEye = false;

    @OnClick({R.id.codeBtn, R.id.eye, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeBtn:
                EasyHttp.post(getActivity())
                        .api(new GetCodeApi()
                                .setPhone(UserUtil.getPhone())
                                .setType("2")
                        )
                        .request(new OnHttpListener<BaseResponse>() {

                            @Override
                            public void onFail(Exception e) {
                                // On failure the countdown is reset so the button can be pressed
                                // again right away.
                                codeBtn.resetState();
                                toast(e.getMessage());
                            }

                            @Override
                            public void onSucceed(BaseResponse result) {
                                toast("发送验证码成功");
                            }
                        }, true);
                break;
            case R.id.eye:
                isEye = !isEye;
                if (isEye) {
                    eye.setImageResource(R.drawable.eye_open);
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    eye.setImageResource(R.drawable.eye_close);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.button:
                // Neither input is trimmed, so a field of only spaces passes the empty checks
                // below.
                String codeStr = code.getText().toString();
                String passwordStr = password.getText().toString();
                if (TextUtils.isEmpty(codeStr)) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(passwordStr)) {
                    toast("请输入新密码");
                    return;
                }
                EasyHttp.post(getActivity())
                        .api(new ForgetPwdApi()
                                .setPhone(UserUtil.getPhone())
                                .setNewPwd(passwordStr)
                                .setCode(codeStr)
                        )
                        .request(new OnHttpListener<BaseResponse>() {

                            @Override
                            public void onFail(Exception e) {
                                toast(e.getMessage());
                            }

                            @Override
                            public void onSucceed(BaseResponse result) {
                                // Clears the local session and closes every screen before opening
                                // login, so the user cannot go back into the old session.
                                UserUtil.clear();
                                TUIKit.unInit();
                                ActivityUtils.finishAllActivities();
                                MyApplication.initHttp();
                                ARouter.getInstance().build(ARouteConfig.getLogin1()).navigation();
                            }
                        }, true);
                break;
        }
    }
}
