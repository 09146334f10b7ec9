/*
 * Sends the stored feedback text as an HTTP post and reports the server message or the failure
 * message to its listener. The content is kept in a field, so setContent must run before feedBack;
 * otherwise the last text set, or null, is sent.
 */
package com.selvelio.live.ui.mine.feedback;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.user.FeedBcakApi;
import com.selvelio.live.mvp.MvpModel;

public class FeedBcakModel extends MvpModel<FeedBcakListener> {

    private String content;

    public void feedBack(Context context) {
        EasyHttp.post(context)
                .api(new FeedBcakApi().setContent(content))
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onFail(Exception e) {
                        getListener().feedBcakError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse response) {
                        // The server's msg becomes the activity's success toast.
                        getListener().feedBcakSuccess(response.getMsg());
                    }
                }, true);
    }

    /**
     * Returns this so that setting the content can be chained.
     */
    public FeedBcakModel setContent(String content) {
        this.content = content;
        return this;
    }
}
