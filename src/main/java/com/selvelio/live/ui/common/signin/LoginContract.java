/*
 * Pairs the callbacks a login screen receives with the presenter calls for password login, token
 * login and fetching the user signature.
 */
package com.selvelio.live.ui.common.signin;

import com.selvelio.live.mvp.IMvpView;

public class LoginContract {

    public interface View extends IMvpView {
        void loginSuccess();
        void loginError(String msg);
    }

    // 中间层
    public interface Presenter {
        void login(String phone, String pwd);
        void autoLogin(String token);
        void getUserSig(String userId);
    }

}
