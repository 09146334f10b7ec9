/*
 * Holds a post's video, text and image and sends them in one request, passing the server message
 * or the exception message to its listener. The setters return this so they can be chained, and
 * the fields are read when release builds the request, so they must be set first.
 */
package com.selvelio.live.ui.video.add;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.videoshow.AddShowApi;
import com.selvelio.live.mvp.MvpModel;

public class AddShowModel extends MvpModel<AddShowListener> {

    public String content;
    public String img;
    public String video;

    public AddShowModel setContent(String content) {
        this.content = content;
        return this;
    }

    public AddShowModel setImg(String img) {
        this.img = img;
        return this;
    }

    public AddShowModel setVideo(String video) {
        this.video = video;
        return this;
    }

    /**
     * Results go to the listener from getListener(), so setListener must be called before this.
     */
    public void release(Context context) {
        EasyHttp.post(context)
                .api(new AddShowApi()
                        .setVideo(video)
                        .setContent(content)
                        .setImg(img)
                )
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        // On success the view gets the server's message text; on failure it gets
                        // the exception's message.
                        getListener().releaseSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().releaseError(e.getMessage());
                    }
                }, true);
    }
}
