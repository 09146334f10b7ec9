/*
 * Serves as both the feedback presenter and the model's listener. It stores the text on the model,
 * registers itself, starts the request and passes the result to the current view.
 */
package com.selvelio.live.ui.mine.feedback;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class FeedBcakPresenter extends MvpPresenter<FeedBcakContract.view> implements FeedBcakContract.Presenter, FeedBcakListener {

    @MvpInject
    public FeedBcakModel model;

    @Override
    public void feedBcakSuccess(String str) {
        getView().feedBcakSuccess(str);
    }

    @Override
    public void feedBcakError(String str) {
        getView().feedBcakError(str);
    }

    @Override
    public void feedBcak(String content) {
        // Content and listener are set before feedBack because the request reads the content field
        // when it is built and reports through whichever listener is set.
        model.setContent(content);
        model.setListener(this);
        model.feedBack(getContext());
    }
}
