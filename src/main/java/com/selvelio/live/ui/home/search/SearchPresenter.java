/*
 * Sits between SearchActivity and SearchModel, forwarding the view's load requests to the model.
 * The presenter registers itself as the model's listener, so the model's callbacks arrive here and
 * are relayed to the view.
 */
package com.selvelio.live.ui.home.search;

import com.selvelio.live.http.response.home.HotSearchData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class SearchPresenter extends MvpPresenter<SearchContract.View> implements SearchContract.Presenter,SearchListener {

    @MvpInject
    public SearchModel model;

    @Override
    public void getHistory() {
        model.getHistory();
    }

    @Override
    public void getHot() {
        // The presenter registers before the request so the asynchronous reply reaches it.
        // getHistory does not register, so it depends on this call having run first.
        model.setListener(this);
        model.getHot(getContext());
    }

    @Override
    public void getHistorySuccess(List<String> list) {
        getView().getHistorySuccess(list);
    }

    @Override
    public void getHotSuccess(List<HotSearchData> list) {
        getView().getHotSuccess(list);
    }

    @Override
    public void getError() {

    }
}
