/*
 * Connects the introduce view to IntroduceModel. Each request method stores its argument on the
 * injected model, registers this presenter as the model's listener, then starts the request with
 * the presenter's context. The IntroduceListener callbacks that come back are forwarded unchanged
 * to the view, so the presenter keeps no state beyond the shared model.
 */
package com.selvelio.live.ui.mine.userinfo.introduce;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class IntroducePresenter extends MvpPresenter<IntroduceContract.View> implements IntroduceContract.Presenter, IntroduceListener {

    /**
     * Injected model whose parameter fields persist between calls, so every request method
     * overwrites the one it needs before sending.
     */
    @MvpInject
    public IntroduceModel model;


    @Override
    public void photoDeleteError(String errMsg) {
        getView().photoDeleteError(errMsg);
    }

    @Override
    public void photoDeleteSuccess(String message) {
        getView().photoDeleteSuccess(message);
    }

    @Override
    public void deletePhoto(String photoId) {
        model.setPhotoId(photoId);
        // The listener is set before the request starts so that the response callbacks reach this
        // presenter.
        model.setListener(this);
        model.deletePhoto(getContext());
    }

    @Override
    public void getPhotoSuccess(List<PhotoData> data) {
        getView().getPhotoSuccess(data);
    }

    @Override
    public void getError(String errMsg) {
        getView().getError(errMsg);
    }


    @Override
    public void attentionError(String errMsg) {
        getView().attentionError(errMsg);
    }

    @Override
    public void attentionSuccess(AttentionData attentionData) {
        getView().attentionSuccess(attentionData);
    }

    @Override
    public void upImgError(String errMsg) {
        getView().upImgError(errMsg);
    }

    @Override
    public void upImgSuccess(String message) {
        getView().upImgSuccess(message);
    }

    @Override
    public void getPhotos(String id) {
        model.setId(id);
        model.setListener(this);
        model.getPhotos(getContext());
    }

    @Override
    public void attention(String id) {
        // attention and cancelAttention write the same model field, so whichever runs last decides
        // the target.
        model.setFollowed_user_id(id);
        model.setListener(this);
        model.attention(getContext());
    }

    @Override
    public void cancelAttention(String id) {
        model.setFollowed_user_id(id);
        model.setListener(this);
        model.cancelAttention(getContext());
    }

    @Override
    public void upImg(String image) {
        model.setUrl(image);
        model.setListener(this);
        model.upImg(getContext());
    }
}
