/*
 * Sends photo-list, delete, follow, unfollow and upload requests with EasyHttp and hands each
 * outcome to the registered IntroduceListener. A caller first stores the request's parameter
 * through a setter: user id, photo id, followed user id or upload payload. It then calls the
 * matching request method, which reads that field when it builds the API object. Each response
 * arrives asynchronously. Success forwards the parsed result, and failure forwards the exception's
 * message, which can be null. The listener is fetched only when a response arrives, so it must be
 * registered by then.
 */
package com.selvelio.live.ui.mine.userinfo.introduce;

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

public class IntroduceModel extends MvpModel<IntroduceListener> {

    /**
     * Target user for both attention and cancelAttention. It stays set between calls, so the last
     * id is reused unless a setter replaces it.
     */
    public String followed_user_id;

    /**
     * User whose photos getPhotos asks for, sent as the aims user id.
     */
    public String mId;

    /**
     * Value passed unchanged as the photo parameter of the upload request.
     */
    public String url;

    /**
     * Photo id that deletePhoto sends.
     */
    public String photo_id;

    /**
     * The setters return this, so a parameter can be set and its request started in one chain.
     */
    public IntroduceModel setId(String id) {
        mId = id;
        return this;
    }

    public IntroduceModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public IntroduceModel setPhotoId(String photo_id) {
        this.photo_id = photo_id;
        return this;
    }

    /**
     * 获取狸猫照片
     */
    public void getPhotos(Context context) {
        EasyHttp
                .post(context)
                .api(new PhotoApi()
                    .setAims_user_id(mId))
                .request(new OnHttpListener<List<PhotoData>>() {
                    @Override
                    public void onSucceed(List<PhotoData> result) {
                        // The list goes to the listener as parsed, so an empty result counts as
                        // success here.
                        getListener().getPhotoSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().getError(e.getMessage());
                    }
                }, false);
    }

    public IntroduceModel setFollowed_user_id(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this;
    }

    /**
     * 删除照片
     */
    public void deletePhoto(Context context){
        EasyHttp
                .post(context)
                .api(new DeletePhotoApi()
                    .setPhotoId(photo_id))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse response) {
                       // Success reports only the server's message text and not the photo id, so
                       // the caller must remember which photo it asked to delete.
                       getListener().photoDeleteSuccess(response.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().photoDeleteError(e.getMessage());
                    }
                }, true);

    }

    /**
     * 关注
     */
    public void attention(Context context) {
        // Follow and unfollow report through the same attentionSuccess and attentionError
        // callbacks. The listener therefore cannot tell from the callback which call finished and
        // must track that itself.
        EasyHttp
                .post(context)
                .api(new AttentionApi()
                .setAttentionId(followed_user_id))
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onSucceed(AttentionData result) {
                        getListener().attentionSuccess(result);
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
        // Uses the same followed_user_id field as attention; only the API class differs.
        EasyHttp
                .post(context)
                .api(new CancelAttentionApi()
                .setAttentionId(followed_user_id))
                .request(new OnHttpListener<AttentionData>() {
                    @Override
                    public void onSucceed(AttentionData result) {
                        getListener().attentionSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().attentionError(e.getMessage());
                    }
                }, true);
    }

    /**
     * 保存照片
     */
    public void upImg(Context context) {
        // Sends whatever string url holds in a single request, and success forwards the server's
        // message.
        EasyHttp
                .post(context)
                .api(new UpImgApi()
                .setPhoto(url))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        getListener().upImgSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().upImgError(e.getMessage());
                    }
                }, true);
    }
}
