/*
 * Relays a search between view and model. getData gives the query to the injected model, registers
 * this presenter as the model's listener and starts the request with the presenter's context. Both
 * model callbacks are forwarded to the view unchanged.
 */
package com.selvelio.live.ui.home.search.searchResult;

import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class SearchResultPresenter extends MvpPresenter<SearchResultContract.View> implements SearchResultContract.Presenter, SearchResultListener {
    @MvpInject
    SearchResultModel model;


    @Override
    public void getData(String content) {
        model.setContent(content);
        // The listener is registered before the request starts, so the model's callbacks always
        // have a target.
        model.setListener(this);
        model.getData(getContext());
    }


    @Override
    public void getError(String e) {
        getView().getError(e);
    }

    @Override
    public void getResultSuccess(HomeInfo result) {
        getView().getResultSuccess(result);
    }
}
