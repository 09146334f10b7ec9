/*
 * Connects the photo screen to PhotoModel. Each request method copies its argument into the model,
 * registers this presenter as the model's listener and starts the call with the presenter's
 * context. Model callbacks arrive through PhotoListener and are forwarded unchanged to the view,
 * so the presenter holds no state beyond the injected model.
 */
package com.selvelio.live.ui.mine.userinfo.photo;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class PhotoPresenter extends MvpPresenter<PhotoContract.View> implements PhotoContract.Presenter, PhotoListener {

    @MvpInject
    public PhotoModel model;

    @Override
    public void getPhotos(String mId) {
        model.setId(mId);
        // The listener is set before the call so that the model's callbacks reach this presenter;
        // each request method repeats this step.
        model.setListener(this);
        model.getPhotos(getContext());
    }

    @Override
    public void getError(String msg) {
        getView().getError(msg);
    }

    @Override
    public void getPhotoSuccess(List<PhotoData> list) {
        getView().getPhotoSuccess(list);
    }

    @Override
    public void attention(String mId) {
        model.setFollowed_user_id(mId);
        model.setListener(this);
        model.attention(getContext());
    }

    @Override
    public void attentionSuccess(AttentionData data) {
        getView().attentionSuccess(data);
    }

    @Override
    public void attentionError(String message) {
        getView().attentionError(message);
    }

    /**
     * Unfollow results come back through attentionSuccess and attentionError, the same path that
     * attention uses.
     */
    @Override
    public void cancelAttention(String mId) {
        model.setFollowed_user_id(mId);
        model.setListener(this);
        model.cancelAttention(getContext());
    }

    @Override
    public void upImg(String url) {
        model.setUrl(url);
        model.setListener(this);
        model.upImg(getContext());
    }

    @Override
    public void upImgSuccess(String msg) {
        getView().upImgSuccess(msg);
    }

    @Override
    public void upImgError(String msg) {
        getView().upImgError(msg);
    }

    @Override
    public void deletePhoto(String photoId) {
        model.setPhotoId(photoId);
        model.setListener(this);
        model.deletePhoto(getContext());
    }

    @Override
    public void photoDeleteSuccess(String msg) {
        getView().photoDeleteSuccess(msg);
    }

    @Override
    public void photoDeleteError(String msg) {
        getView().photoDeleteError(msg);
    }
}
