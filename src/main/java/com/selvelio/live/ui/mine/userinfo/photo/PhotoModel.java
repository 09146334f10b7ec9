/*
 * Sends the photo-tab network requests for a user profile and reports each outcome to a
 * PhotoListener. Each request reads its parameter from one of the public fields. A caller sets
 * that field through the chained setters, and sets the listener, just before calling the matching
 * request method. Every request is an EasyHttp POST: failure passes the exception message, and
 * success passes either the parsed data or the response message, each to a listener method of its
 * own. The fields keep their values between calls, so a request sent without setting its field
 * reuses the last value.
 */
package com.selvelio.live.ui.mine.userinfo.photo;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.home.AttentionApi;
import com.selvelio.live.http.request.home.CancelAttentionApi;
import com.selvelio.live.http.request.home.DeletePhotoApi;
import com.selvelio.live.http.request.user.PhotoApi;
import com.selvelio.live.http.request.user.UpImgApi;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class PhotoModel extends MvpModel<PhotoListener> {

    /**
     * Target user whose photos getPhotos requests; only getPhotos reads it.
     */
    public String mId;
    /**
     * Read by both attention and cancelAttention, so this one setter serves follow and unfollow.
     */
    public String followed_user_id;
    public String url;
    public String photo_id;

    /**
     * Each setter returns this so a caller can chain the parameter setup before a request.
     */
    public PhotoModel setId(String id) {
        this.mId = id;
        return this;
    }

    public PhotoModel setFollowed_user_id(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this;
    }

    public PhotoModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public PhotoModel setPhotoId(String photo_id) {
        this.photo_id = photo_id;
        return this;
    }

    //获取照片
   public void getPhotos(Context context){
       // The listener receives the list exactly as parsed; the message passed from onFail can be
       // null for an exception built without one.
       EasyHttp.post(context)
               .api(new PhotoApi()
                       .setAims_user_id(mId))
               .request(new OnHttpListener<List<PhotoData>>() {
                   @Override
                   public void onFail(Exception e) {
                       getListener().getError(e.getMessage());
                   }

                   @Override
                   public void onSucceed(List<PhotoData> result) {
                       getListener().getPhotoSuccess(result);
                   }
               }, false);

   }
    /**
     * Follow request for followed_user_id. Its success and failure use the same
     * attentionSuccess/attentionError pair as cancelAttention, so the callback alone does not tell
     * the listener which of the two finished.
     */
    public void attention(Context context) {
        EasyHttp.post(context)
                .api(new AttentionApi()
                        .setAttentionId(followed_user_id))
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().attentionError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(AttentionData result) {
                        getListener().attentionSuccess(result);
                    }
                }, true);
    }
    public void cancelAttention(Context context) {
        EasyHttp.post(context)
                .api(new CancelAttentionApi()
                        .setAttentionId(followed_user_id))
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().attentionError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(AttentionData result) {
                        getListener().attentionSuccess(result);
                    }
                }, true);
    }

    /**
     * Uploads the value in url as a photo. Success reports only the server message, not a photo
     * record, so a screen that wants the new list has to call getPhotos again.
     */
    public void upImg(Context context){
        EasyHttp.post(context)
                .api(new UpImgApi()
                        .setPhoto(url))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {
                       getListener().upImgError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse result) {
                        getListener().upImgSuccess(result.getMsg());
                    }
                }, true);
    }

    /**
     * Deletes the photo named by photo_id; as with upImg, success passes on only the response
     * message.
     */
    public void deletePhoto(Context context){
        EasyHttp.post(context)
                .api(new DeletePhotoApi()
                        .setPhotoId(photo_id))
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onFail(Exception e) {
                        getListener().photoDeleteError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse result) {
                        getListener().photoDeleteSuccess(result.getMsg());
                    }
                }, true);
    }
}
