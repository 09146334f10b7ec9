/*
 * Connects the notice view to SystemNoticeModel. Each request from the view sets the model's page
 * and listener and then starts the call, and each model callback is passed straight on to the
 * view.
 */
package com.selvelio.live.ui.msg.notice;

import com.selvelio.live.http.response.home.HomeBannerData;
import com.selvelio.live.http.response.msg.SystemNoticeData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class SystemNoticePresenter extends MvpPresenter<SystemNoticeContract.View> implements SystemNoticeContract.Presenter, SystemNoticeListener {

    @MvpInject
    SystemNoticeModel model;

    @Override
    public void getBanner() {
        // The listener is set again on every call so the result comes back to this presenter.
        model.setListener(this);
        model.getBanner(getContext());
    }

    @Override
    public void getData(int page) {
        // The page must be stored before getData, because the model reads it while building the
        // request.
        model.setPage(page);
        model.setListener(this);
        model.getData(getContext());
    }

    @Override
    public void getBannerSuccess(List<HomeBannerData> datas) {
        getView().getBannerSuccess(datas);
    }

    @Override
    public void getDataSuccess(SystemNoticeData data) {
        getView().getDataSuccess(data);
    }

    @Override
    public void getDataError(String msg) {
        getView().getDataError(msg);
    }

    @Override
    public void getError(String msg) {
        getView().getError(msg);
    }
}
