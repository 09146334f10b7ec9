/*
 * Runs the login chain. login (phone and password) or autoLogin (saved token) posts a request
 * carrying the JPush registration ID. On success it stores the user id and token and fetches a
 * user signature, then logs into TUIKit with that signature. Only the TUIKit success reports
 * onLoginSuccess, and a failure at any stage reports onLoginError. The setters must run before the
 * matching request, and a listener must be set first.
 */
package com.selvelio.live.ui.common.signin;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.AuthLoginApi;
import com.selvelio.live.http.request.common.LoginApi;
import com.selvelio.live.http.request.live.UserSigApi;
import com.selvelio.live.http.response.common.LoginData;
import com.selvelio.live.mvp.MvpModel;
import com.selvelio.live.utils.com.UserUtil;

public class LoginModel extends MvpModel<LoginListener> {

    /**
     * Read only when login or autoLogin builds its request, so later changes don't affect a
     * request already sent.
     */
    public String mPhone, mPwd, token;

    public void setPhone(String phone){
        this.mPhone = phone;
    }
    public void setPwd(String pwd){
        this.mPwd = pwd;
    }
    public void setToken(String token){this.token = token;}

    public void autoLogin(Context context){
        // The push registration ID is sent with the login so the account is linked to this
        // install.
        String rid = JPushInterface.getRegistrationID(context);

        EasyHttp.post(context)
                .api(new AuthLoginApi()
                        .setLoginToken(token)
                        .setRegistered_type("android")
                        .setRegistrationId(rid)
                ).request(new OnHttpListener<LoginData>() {
            @Override
            public void onFail(Exception e) {
                getListener().onLoginError(e.getMessage());
            }

            @Override
            public void onSucceed(LoginData result) {
                // The numeric id becomes the string used everywhere after, e.g. 42 becomes "42".
                String userId = String.valueOf(result.getUser_id());

                UserUtil.setUserId(userId);
                UserUtil.setToken(result.getToken());

                // Called only after UserUtil holds the new id and token, so it sees the logged-in
                // values.
                MyApplication.initHttp();

                // Login isn't reported yet; success waits until the IM login finishes.
                getUserSig(context, userId);
            }
        }, true);

    }

    public void getUserSig(Context context, String userId){
        EasyHttp.post(context)
                .api(new UserSigApi().setUserID(userId))
                .request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                // The exception message may be null and is passed on unchanged.
                getListener().onLoginError(e.getMessage());
            }

            @Override
            public void onSucceed(BaseResponse result) {
                // The response's data field is taken as the signature for the IM login.
                loginWithIM(LoginModel.this, userId, result.getData());
            }
        }, true);
    }

    public void login(Context context) {
        String rid = JPushInterface.getRegistrationID(context);

        EasyHttp.post(context)
                .api(new LoginApi()
                .setPhone(mPhone)
                .setPassword(mPwd)
                .setRegistrationId(rid)
        ).request(new OnHttpListener<LoginData>() {
            @Override
            public void onFail(Exception e) {
                getListener().onLoginError(e.getMessage());
            }

            @Override
            public void onSucceed(LoginData result) {
                String userId = String.valueOf(result.getUser_id());

                UserUtil.setUserId(userId);
                UserUtil.setToken(result.getToken());

                MyApplication.initHttp();

                getUserSig(context, userId);
            }
        }, true);
    }


    /**
     * Static entry that calls the private IM login on the given model.
     */
    public static void loginWithIM(LoginModel loginModel, String userID, String userSig) {
        loginModel.loginIM(userID, userSig);
    }

    private void loginIM(String userId, String sig) {
        TUIKit.login(userId, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                getListener().onLoginSuccess();
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The module and error code are dropped; only the message reaches the listener.
                getListener().onLoginError(errMsg);
            }
        });
    }
}
