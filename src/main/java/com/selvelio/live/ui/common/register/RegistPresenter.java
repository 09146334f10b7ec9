/*
 * Forwards the view's registration requests to the injected model and routes each model result
 * back to the matching view callback. Before starting each request it registers itself as the
 * model's listener.
 */
package com.selvelio.live.ui.common.register;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class RegistPresenter extends MvpPresenter<RegistContract.View> implements RegistContract.Presenter, RegistListener {

    @MvpInject
    public RegistModel model;

    @Override
    public void onGetCodeSuccess(String msg) {
        getView().getCodeSuccess(msg);
    }

    @Override
    public void onGetCodeError(String msg) {
        getView().getCodeError(msg);
    }

    @Override
    public void onRegistSuccess(String msg) {
        getView().registSuccess(msg);
    }

    @Override
    public void onRegistError(String msg) {
        getView().registError(msg);
    }

    @Override
    public void getCode(String phone) {
        model.setPhone(phone);
        // Set before the request because the model's callbacks look up the listener only when the
        // reply arrives.
        model.setListener(this);
        model.getCode(getContext());
    }

    @Override
    public void regist(String phone, String code, String invitationCode, String pwd) {
        // All four inputs are set again on each call so none carries over from an earlier attempt.
        model.setPhone(phone);
        model.setVerCode(code);
        model.setInvitationCode(invitationCode);
        model.setPwd(pwd);
        model.setListener(this);
        model.regist(getContext());
    }
}
