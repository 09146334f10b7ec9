/*
 * Bridges the video view and VideoModel: each request method copies its arguments into the model,
 * registers itself as the model's listener and starts the request with getContext(). Each
 * VideoListener callback forwards its result unchanged to getView(). Because the model keeps its
 * fields between calls, the set-then-call order inside each method matters, and setting the
 * listener before the call makes the results come back here.
 */
package com.selvelio.live.ui.mine.userinfo.video;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.VideoData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class VideoPresenter extends MvpPresenter<VideoContract.View> implements VideoContract.Presenter, VideoListener {


    @MvpInject
    VideoModel model;

    @Override
    public void attention(String followed_user_id) {
        model.setFollowed_user_id(followed_user_id);
        model.setListener(this);
        model.attention(getContext());
    }

    @Override
    public void attentionError(String msg) {
        getView().attentionError(msg);

    }

    @Override
    public void attentionSuccess(AttentionData data) {
        getView().attentionSuccess(data);
    }

    @Override
    public void cancelAttention(String followed_user_id) {
        model.setFollowed_user_id(followed_user_id);
        model.setListener(this);
        model.cancelAttention(getContext());
    }

    /**
     * The position is not sent; the model returns it in deleteSuccess so the view can drop that
     * row.
     */
    @Override
    public void delete(String id, int position) {
        model.setDelete_id(id);
        model.setPosition(position);
        model.setListener(this);
        model.delete(getContext());
    }

    @Override
    public void deleteError(String msg) {
        getView().deleteError(msg);
    }

    @Override
    public void deleteSuccess(String msg, int position) {
        getView().deleteSuccess(msg,position);
    }

    @Override
    public void getError(String msg) {
        getView().getError(msg);
    }

    @Override
    public void getVideoSuccess(VideoData data) {
        getView().getVideoSuccess(data);
    }

    @Override
    public void getVideos(String id, int page) {
        model.setId(id);
        model.setPage(page);
        model.setListener(this);
        model.getVideos(getContext());
    }

    @Override
    public void upVideo(String url) {
        model.setUrl(url);
        model.setListener(this);
        model.upVideo(getContext());
    }

    @Override
    public void upVideoError(String msg) {
        getView().upVideoError(msg);
    }

    @Override
    public void upVideoSuccess(String msg) {
        getView().upVideoSuccess(msg);
    }
}
