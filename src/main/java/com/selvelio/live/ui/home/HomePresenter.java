/*
 * Connects HomeFragment to HomeModel: it starts each request on the model and turns the model's
 * callbacks into view calls. Before every request it sets itself as the model's listener again, so
 * results always return here. For recommendations it keeps only the first entry of the list. An
 * empty list is reported to the view as an error.
 */
package com.selvelio.live.ui.home;

import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.home.HomeRecommendData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class HomePresenter extends MvpPresenter<HomeContract.View> implements HomeContract.Presenter, HomeListener {

    @MvpInject
    public HomeModel model;

    public HomePresenter() {

    }

    @Override
    public void getData(String type, String page, String num) {
        // The listener is set again before every request, so each callback from the model reaches
        // this presenter.
        model.setListener(this);
        model.getData(getContext(), type, page, num);
    }

    @Override
    public void getDataSuccess(HomeInfo data) {
        getView().getDataSuccess(data);
    }

    @Override
    public void getError(String msg) {
        getView().getError(msg);
    }

    @Override
    public void getDialogData() {
        model.setListener(this);
        model.getDialogData(getContext());
    }

    @Override
    public void getDialogDataSuccess(List<HomeData> data) {
        getView().getDialogDataSuccess(data);
    }

    @Override
    public void getRecommend() {
        model.setListener(this);
        model.getRecommend(getContext());
    }

    @Override
    public void getRecommendSuccess(List<HomeRecommendData> data) {
        // An empty list becomes an error with the message "No recommendation", so the view shows a
        // toast and enables the button again. Otherwise only the first entry is used, and the rest
        // are ignored.
        if (data.isEmpty()) {
            getView().getRecommendError("No recommendation");
            return;
        }
        getView().getRecommendSuccess(data.get(0));
    }

    @Override
    public void getRecommendError(String msg) {
        getView().getRecommendError(msg);
    }
}
