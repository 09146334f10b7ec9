/*
 * Copies the three inputs into AddBankCardModel, registers itself as the model's listener and
 * starts the request, then hands each outcome back to the view unchanged. The model keeps its
 * fields between calls, so each call overwrites all three before sending.
 */
package com.selvelio.live.ui.mine.revenue.addbankcard;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class AddBankCardPresenter extends MvpPresenter<AddBankCardContract.View> implements AddBankCardContract.Presenter, AddBankCardListener {
    @MvpInject
    public AddBankCardModel model;

    @Override
    public void addBankCardSuccess(String msg) {
        getView().addBankCardSuccess(msg);
    }

    @Override
    public void addBankCardError(String msg) {
        getView().addBankCardError(msg);
    }

    @Override
    public void addBankCard(String name, String cardnum, String bankname) {
        model.setName(name);
        model.setNumber(cardnum);
        model.setBank_name(bankname);
        model.setListener(this);
        model.addBankCard(getContext());
    }
}
