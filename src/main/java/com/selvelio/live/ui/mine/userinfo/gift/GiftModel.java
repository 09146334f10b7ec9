/*
 * Performs the gift screen's HTTP requests with EasyHttp and reports each outcome to the
 * registered GiftListener. Callers set the target id through the chainable setters before starting
 * a request, because each request reads its field when it is built. mId is used for the gift list
 * and followed_user_id for follow and unfollow. Failures pass only the exception message onward.
 */
package com.selvelio.live.ui.mine.userinfo.gift;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.home.AttentionApi;
import com.selvelio.live.http.request.home.CancelAttentionApi;
import com.selvelio.live.http.request.user.GiftApi;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.GiftData;
import com.selvelio.live.mvp.MvpModel;

public class GiftModel extends MvpModel<GiftListener> {

    /**
     * Target user for getVideos. It is shared across calls, so it holds the last value set.
     */
    public String mId;
    public String followed_user_id;

    public GiftModel setId(String id) {
        this.mId = id;
        return this;
    }

    public GiftModel setFollowed_user_id(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this;
    }

    /**
     * 获取礼物
     */
    public void getVideos(Context context) {
        EasyHttp
                .post(context)
                .api(new GiftApi().setAims_user_id(mId))
                .request(new OnHttpListener<GiftData>() {
                    @Override
                    public void onSucceed(GiftData data) {
                        getListener().getGiftSuccess(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the exception message is forwarded, and per Throwable.getMessage it
                        // can be null.
                        getListener().getError(e.getMessage());
                    }
                }, false);
    }

    /**
     * 添加关注
     */
    public void attention(Context context) {
        EasyHttp
                .post(context)
                .api(new AttentionApi().setAttentionId(followed_user_id))
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onSucceed(AttentionData data) {
                        getListener().attentionSuccess(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().attentionError(e.getMessage());
                    }
                }, true);
    }

    /**
     * 取消关注
     */
    public void cancelAttention(Context context) {
        // Unfollow reports through the same attentionSuccess and attentionError callbacks as
        // follow, so the listener cannot tell from the callback alone which request produced a
        // result.
        EasyHttp
                .post(context)
                .api(new CancelAttentionApi().setAttentionId(followed_user_id))
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onSucceed(AttentionData data) {
                        getListener().attentionSuccess(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().attentionError(e.getMessage());
                    }
                }, true);
    }
}
