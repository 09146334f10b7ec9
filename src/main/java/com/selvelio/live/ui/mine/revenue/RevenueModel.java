/*
 * Posts the revenue request for one page with EasyHttp and forwards the result to its
 * RevenueListener. setPage must be called before getData, because the page is read when the
 * request is built. A listener must be registered before the response arrives, since both
 * callbacks call getListener().
 */
package com.selvelio.live.ui.mine.revenue;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.user.RevenueApi;
import com.selvelio.live.http.response.user.RevenueData;
import com.selvelio.live.mvp.MvpModel;

public class RevenueModel extends MvpModel<RevenueListener> {

    /**
     * Page sent with the next request; it is 0 until setPage is called.
     */
    public int page;

    public RevenueModel setPage(int page) {
        this.page = page;
        return this;
    }

    public void getData(Context context) {
        EasyHttp.post(context)
                .api(new RevenueApi().setPage(page))
                .request(new OnHttpListener<RevenueData>() {
                    @Override
                    public void onSucceed(RevenueData data) {
                        getListener().getDataSuccess(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the exception's message is passed on, and it may be null.
                        getListener().getDataError(e.getMessage());
                    }
                }, false);

    }
}
