/*
 * Sends the share feature's three POST requests through EasyHttp and reports each outcome to the
 * listener set on the model. Each request reports success through its own listener method and any
 * failure through getDataError with the exception's message. The invite code is kept in a field,
 * so setCode must be called before bindCode.
 */
package com.selvelio.live.ui.mine.share;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.user.BindCodeApi;
import com.selvelio.live.http.request.user.ShareDataApi;
import com.selvelio.live.http.request.user.ShareRuleApi;
import com.selvelio.live.http.response.user.RuleData;
import com.selvelio.live.http.response.user.ShareData;
import com.selvelio.live.mvp.MvpModel;

public class ShareModel extends MvpModel<ShareListener> {
    /**
     * Holds the code between setCode and bindCode, and keeps the last value until it is replaced.
     */
    public String code;

    public void getShareData(Context context) {
        EasyHttp.post(context)
                .api(new ShareDataApi())
                .request(new OnHttpListener<ShareData>() {
                    @Override
                    public void onSucceed(ShareData result) {
                        // getListener() is read when the response arrives, so the result goes to
                        // whichever listener was set last.
                        getListener().getShareSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().getDataError(e.getMessage());
                    }
                }, false);

    }

    public void getData(Context context) {
        EasyHttp.post(context)
                .api(new ShareRuleApi())
                .request(new OnHttpListener<RuleData>() {
                    @Override
                    public void onSucceed(RuleData result) {
                        getListener().getRuleSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().getDataError(e.getMessage());
                    }
                }, true);
    }

    public void bindCode(Context context) {
        EasyHttp.post(context)
                .api(new BindCodeApi().getCode(code))
                .request(new OnHttpListener<RuleData>() {
                    @Override
                    public void onSucceed(RuleData result) {
                        // The response body is not read; only success versus failure matters here.
                        getListener().bindSucces();
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().getDataError(e.getMessage());
                    }
                }, true);
    }

    /**
     * Returns this so the call can be chained before a request.
     */
    public ShareModel setCode(String code) {
        this.code = code;
        return this;
    }
}
