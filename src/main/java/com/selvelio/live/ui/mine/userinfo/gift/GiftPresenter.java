/*
 * Passes gift-screen requests to an injected GiftModel and relays the model's GiftListener
 * callbacks unchanged to the view. Each request sets the target id on the model, registers this
 * presenter as the listener, then starts the call. The id must be set first because the model
 * reads it when the request is built.
 */
package com.selvelio.live.ui.mine.userinfo.gift;

import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.GiftData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

public class GiftPresenter extends MvpPresenter<GiftContract.View> implements GiftContract.Presenter, GiftListener {

    @MvpInject
    public GiftModel giftModel;

    @Override
    public void getGift(String aims_user_id) {
        giftModel.setId(aims_user_id);
        giftModel.setListener(this);
        giftModel.getVideos(getContext());
    }

    /**
     * Follow and unfollow share the model's followed_user_id field, and both report through
     * attentionSuccess.
     */
    @Override
    public void attention(String followed_user_id) {
        giftModel.setFollowed_user_id(followed_user_id);
        giftModel.setListener(this);
        giftModel.attention(getContext());
    }

    @Override
    public void cancelAttention(String followed_user_id) {
        giftModel.setFollowed_user_id(followed_user_id);
        giftModel.setListener(this);
        giftModel.cancelAttention(getContext());
    }


    @Override
    public void getError(String msg) {
        getView().getError(msg);
    }

    @Override
    public void getGiftSuccess(GiftData data) {
        getView().getGiftSuccess(data);
    }

    @Override
    public void attentionError(String msg) {
        getView().attentionError(msg);
    }

    @Override
    public void attentionSuccess(AttentionData data) {
        getView().attentionSuccess(data);
    }
}
