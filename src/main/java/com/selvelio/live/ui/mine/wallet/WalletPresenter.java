/*
 * Relays wallet loading between WalletActivity and WalletModel. getWallerData registers the
 * presenter as the model's listener and starts the request, and the two callbacks pass the result
 * or error message straight to the view.
 */
package com.selvelio.live.ui.mine.wallet;

import com.selvelio.live.http.response.user.WalletData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class WalletPresenter extends MvpPresenter<WalletContract.View> implements WalletContract.Presenter,WalletListener {

    @MvpInject
    public WalletModel model;

    @Override
    public void getWallerData() {
        // Registered again on every call, so the model always reports back to this presenter.
        model.setListener(this);
        model.getWallet(getContext());
    }

    @Override
    public void getWallerSuccess(WalletData data) {
        getView().getWallerSuccess(data);
    }

    @Override
    public void getWallerError(String error) {
        getView().getWallerError(error);
    }
}
