/*
 * Relays requests from the activity to the model, and the model's results back to the activity's
 * view. Each request first stores its parameter on the model and registers this presenter as the
 * model's listener, then starts the call with the presenter's context.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import com.selvelio.live.http.response.user.BankData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class BankCardListPresenter extends MvpPresenter<BankCardListContract.View>
        implements BankCardListContract.Presenter, BankCardListListener {
    @MvpInject
    public BankCardListModel model;

    @Override
    public void getData(int page) {
        model.setPage(page);
        // The listener is set before each request, so the callbacks reach this presenter even if
        // the model was listening elsewhere.
        model.setListener(this);
        model.getData(getContext());
    }
    @Override
    public void getDataError(String msg) {
        // Results are forwarded as they are, with no filtering or retry in between.
        getView().getDataError(msg);
    }

    @Override
    public void getDataSuccess(BankData data) {
        getView().getDataSuccess(data);
    }

    @Override
    public void removeCard(String id) {
        // The id must be stored before removeCard runs, because the model reads it when it builds
        // the request.
        model.setId(id);
        model.setListener(this);
        model.removeCard(getContext());
    }

    @Override
    public void removeCardError(String msg) {
        getView().removeCardError(msg);
    }

    @Override
    public void removeCardSuccess(String msg) {
        getView().removeCardSuccess(msg);
    }
}
