/*
 * Forwards the view's page request to the model and relays the model's callbacks back to the view
 * unchanged.
 */
package com.selvelio.live.ui.mine.wallet.detail;

import com.selvelio.live.http.response.user.WalletDetailData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class WalletDetailPresenter extends MvpPresenter<WalletDetailContract.View>
        implements WalletDetailContract.Presenter, WalletDetailListener {

    @MvpInject
    public WalletDetailModel model;


    @Override
    public void getData(int page) {
        // The page and the listener are both set on the shared model before the request goes out,
        // because getData reads the page field and the reply goes to getListener().
        model.setPage(page);
        model.setListener(WalletDetailPresenter.this);
        model.getData(getContext());
    }

    @Override
    public void getDataError(String message) {
        getView().getDataError(message);
    }

    @Override
    public void getDataSuccess(WalletDetailData result) {
        getView().getDataSuccess(result);
    }
}
