/*
 * Relays revenue requests from the activity to RevenueModel and passes the model's callbacks back
 * to the view unchanged. getData stores the page and registers this presenter as listener before
 * starting the request, so the model's response reaches getDataSuccess or getDataError here.
 */
package com.selvelio.live.ui.mine.revenue;

import com.selvelio.live.http.response.user.RevenueData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class RevenuePresenter extends MvpPresenter<RevenueContract.View> implements RevenueContract.Presenter, RevenueListener {

    @MvpInject
    public RevenueModel model;



    @Override
    public void getDataSuccess(RevenueData data) {
        getView().getDataSuccess(data);
    }

    @Override
    public void getDataError(String msg) {
        getView().getDataError(msg);
    }



    @Override
    public void getData(int page) {
        model.setPage(page);
        model.setListener(this);
        model.getData(getContext());
    }



}
