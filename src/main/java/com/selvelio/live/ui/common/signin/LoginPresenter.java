/*
 * Forwards each view request to the injected LoginModel after registering itself as the model's
 * listener, then relays the model's success or error to the view. Setting the listener on every
 * call means callbacks always reach this presenter.
 */
package com.selvelio.live.ui.common.signin;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class LoginPresenter extends MvpPresenter<LoginContract.View>
        implements LoginContract.Presenter, LoginListener{

    @MvpInject
    public LoginModel loginModel;

    @Override
    public void login(String phone, String pwd) {
        // Values are stored on the model first because login reads them when it builds the
        // request.
        loginModel.setPhone(phone);
        loginModel.setPwd(pwd);
        loginModel.setListener(this);
        loginModel.login(getContext());
    }

    @Override
    public void autoLogin(String token) {
        loginModel.setToken(token);
        loginModel.setListener(this);
        loginModel.autoLogin(getContext());
    }

    @Override
    public void getUserSig(String userId) {
        loginModel.setListener(this);
        loginModel.getUserSig(getContext(), userId);
    }

    @Override
    public void onLoginSuccess() {
        getView().loginSuccess();
    }

    @Override
    public void onLoginError(String msg) {
        getView().loginError(msg);
    }
}
