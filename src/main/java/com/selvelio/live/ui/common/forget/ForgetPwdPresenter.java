/*
 * Relays view requests to the injected ForgetPwdModel and passes model results back to the view.
 * Each request first loads its values into the model and registers this presenter as listener,
 * then starts the call with the presenter's context. Each listener callback forwards its message
 * to the matching view method.
 */
package com.selvelio.live.ui.common.forget;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class ForgetPwdPresenter extends MvpPresenter<ForgetPwdContract.View>
        implements ForgetPwdContract.Presenter, ForgetPwdListener {
    @MvpInject
    public ForgetPwdModel model;

    @Override
    public void getCode(String phoneNum) {
        model.setPhone(phoneNum);
        // Set on every request, so the model has a listener before its callback fires.
        model.setListener(this);
        model.getCode(getContext());
    }

    @Override
    public void reSetPwd(String phoneNum, String code, String newPassword) {
        model.setPhone(phoneNum);
        model.setVerCode(code);
        model.setnNewPwd(newPassword);
        model.setListener(this);
        model.reSet(getContext());
    }

    @Override
    public void onGetCodeError(String msg) {
        getView().getCodeError(msg);
    }

    @Override
    public void onGetCodeSuccess(String msg) {
        getView().getCodeSuccess(msg);
    }

    @Override
    public void onReSetPwdError(String msg) {
        getView().reSetPwdError(msg);
    }

    @Override
    public void onReSetPwdSuccess(String msg) {
        getView().reSetPwdSuccess(msg);
    }
}
