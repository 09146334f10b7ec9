/*
 * Forwards the view's requests to the model, first making the current view the model's listener so
 * that each response reaches the screen that asked.
 */
package com.selvelio.live.ui.mine.cyz;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class CyzPresenter extends MvpPresenter<CyzContract.View> implements CyzContract.Presenter {

    @MvpInject
    public CyzModel model;

    @Override
    public void getData() {
        model.setListener(getView());
        model.getData(getContext());
    }

    @Override
    public void getList(int page) {
        model.setListener(getView());
        model.getList(getContext(), page);
    }

}
