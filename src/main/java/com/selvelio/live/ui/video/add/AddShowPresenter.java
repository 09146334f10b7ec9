/*
 * Copies the release arguments into the injected model, registers itself as the model's listener
 * and starts the request; the model's success and failure messages go straight to the view.
 */
package com.selvelio.live.ui.video.add;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class AddShowPresenter extends MvpPresenter<AddShowContract.View> implements AddShowContract.Presenter, AddShowListener {

    @MvpInject
    public AddShowModel model;

    @Override
    public void relesae(String video, String content, String img) {
        model.setVideo(video);
        model.setContent(content);
        model.setImg(img);
        // Registered before release so that the model's callbacks reach this presenter.
        model.setListener(this);
        model.release(getContext());
    }

    @Override
    public void releaseSuccess(String msg) {
        getView().releaseSuccess(msg);
    }

    @Override
    public void releaseError(String msg) {
        getView().releaseError(msg);
    }
}
