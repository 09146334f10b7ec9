/*
 * Connects WithdrawActivity to WithdrawModel. It copies the request values onto the injected
 * model, registers itself as the model's listener and starts the request. Each result is then
 * forwarded unchanged to the view.
 */
package com.selvelio.live.ui.mine.revenue.withdraw;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class WithdrawPresenter extends MvpPresenter<WithdrawContract.View> implements WithdrawContract.Presenter, WithdrawListener {

    @MvpInject
    public WithdrawModel model;

    @Override
    public void withdraw(String number, String type, String bankStr, String payPassword) {
        model.setBank_id(bankStr);
        model.setNumber(number);
        model.setPayPassword(payPassword);
        model.setType(type);
        // The listener is set on each call, just before the request, so the model's callbacks
        // reach this presenter.
        model.setListener(this);
        model.withdraw(getContext());
    }

    @Override
    public void withdrawError(String message) {
        getView().withdrawError(message);
    }

    @Override
    public void withdrawSuccess(String message) {
        getView().withdrawSuccess(message);
    }
}
