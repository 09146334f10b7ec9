/*
 * Relays between ShareContract.View and ShareModel. Each request method registers the presenter as
 * the model's listener and starts the call, and each ShareListener callback passes the result
 * straight to the view.
 */
package com.selvelio.live.ui.mine.share;

import com.selvelio.live.http.response.user.RuleData;
import com.selvelio.live.http.response.user.ShareData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class SharePresenter extends MvpPresenter<ShareContract.View> implements ShareContract.Presenter, ShareListener {

    @MvpInject
    public ShareModel model;

    @Override
    public void getShare() {
        // The listener is set before every call, so the model has one when its response arrives.
        model.setListener(this);
        model.getShareData(getContext());
    }

    @Override
    public void getRule() {
        model.setListener(this);
        model.getData(getContext());
    }

    @Override
    public void bindBode(String code) {
        model.setListener(this);
        // The code must be stored first, because bindCode reads it from the model's field.
        model.setCode(code);
        model.bindCode(getContext());
    }

    @Override
    public void getShareSuccess(ShareData shareData) {
        getView().getShareSuccess(shareData);
    }

    @Override
    public void getRuleSuccess(RuleData ruleData) {
        getView().getRuleSuccess(ruleData);
    }

    @Override
    public void bindSucces() {
        getView().bindCodeSucces();
    }

    @Override
    public void getDataError(String message) {
        getView().getDataError(message);
    }
}
