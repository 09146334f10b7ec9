/*
 * Sends five kinds of HTTP POST request through EasyHttp for a user's video page: follow and
 * unfollow a user, delete an item, fetch one page of videos, and upload one item by URL. Each
 * request method reads its inputs from fields filled beforehand by the chained setters, so a
 * caller must set the matching fields before calling it. Both outcomes of every request are passed
 * back through getListener() to the VideoListener callbacks. Fields keep their values between
 * calls, so a value left from an earlier request is reused if it is not set again.
 */
package com.selvelio.live.ui.mine.userinfo.video;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.home.AttentionApi;
import com.selvelio.live.http.request.home.CancelAttentionApi;
import com.selvelio.live.http.request.user.UpImgApi;
import com.selvelio.live.http.request.user.VideoApi;
import com.selvelio.live.http.request.videoshow.DeleteShowApi;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.VideoData;
import com.selvelio.live.mvp.MvpModel;

public class VideoModel extends MvpModel<VideoListener> {
    private String delete_id;
    private String dynamic_id;
    private String followed_user_id;
    /**
     * Target user whose videos getVideos() asks for, sent as aims_user_id; it is filled through
     * setId, not a setter named after the field.
     */
    private String mId;
    private int page;
    /**
     * Never sent to the server; delete() hands it back unchanged through deleteSuccess so the
     * caller knows which row the deleted id came from.
     */
    private int position;
    private String url;

    /**
     * Every setter returns this so that calls can be chained before a request method runs.
     */
    public VideoModel setDelete_id(String delete_id) {
        this.delete_id = delete_id;
        return this ;
    }

    public VideoModel setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
        return this ;
    }

    public VideoModel setFollowed_user_id(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this ;
    }

    public VideoModel setId(String mId) {
        this.mId = mId;
        return this ;
    }

    public VideoModel setPage(int page) {
        this.page = page;
        return this ;
    }

    public VideoModel setPosition(int position) {
        this.position = position;
        return this ;
    }

    public VideoModel setUrl(String url) {
        this.url = url;
        return this ;
    }

    /**
     * Follows followed_user_id; success and failure land in the same attention callbacks that
     * cancelAttention uses, so a listener cannot tell from the callback alone which of the two
     * requests finished.
     */
    public void attention(Context context){
        EasyHttp.post(context).api(new AttentionApi()
                .setAttentionId(followed_user_id)
        ).request(new OnHttpListener<AttentionData>() {
            @Override
            public void onFail(Exception e) {
                // Throwable.getMessage() can be null, and that value is passed on to the listener
                // as it is.
                getListener().attentionError(e.getMessage());
            }

            @Override
            public void onSucceed(AttentionData data) {
                getListener().attentionSuccess(data);
            }
        },true);
    }

    public void cancelAttention(Context context){
        EasyHttp.post(context).api(new CancelAttentionApi()
                .setAttentionId(followed_user_id)
        ).request(new OnHttpListener<AttentionData>() {
            @Override
            public void onFail(Exception e) {
                getListener().attentionError(e.getMessage());
            }

            @Override
            public void onSucceed(AttentionData data) {
                getListener().attentionSuccess(data);
            }
        },true);
    }


    /**
     * Deletes the item named by delete_id; on success the server's message and the stored position
     * go to deleteSuccess together.
     */
    public void delete(Context context){
        EasyHttp.post(context).api(new DeleteShowApi()
                .setId(delete_id)
        ).request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                getListener().deleteError(e.getMessage());
            }

            @Override
            public void onSucceed(BaseResponse response) {
                getListener().deleteSuccess(response.getMsg(),position);
            }
        },true);
    }


    /**
     * Fetches page number page of mId's videos; unlike the other four requests it passes false as
     * the last argument to request.
     */
    public void getVideos(Context context){
        EasyHttp.post(context).api(new VideoApi()
                .setAims_user_id(mId)
                .setPage(page)
        ).request(new OnHttpListener<VideoData>() {
            @Override
            public void onFail(Exception e) {
                getListener().getError(e.getMessage());
            }

            @Override
            public void onSucceed(VideoData data) {
                getListener().getVideoSuccess(data);
            }
        },false);
    }

    /**
     * Passes the stored url to UpImgApi.setPhoto; the success callback receives only the server's
     * message, not any data about the uploaded item.
     */
    public void upVideo(Context context){
        EasyHttp.post(context).api(new UpImgApi()
                .setPhoto(url)
        ).request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                getListener().upVideoError(e.getMessage());
            }

            @Override
            public void onSucceed(BaseResponse response) {
                getListener().upVideoSuccess(response.getMsg());
            }
        },true);
    }


}
