/*
 * Runs the two requests of the notice screen through EasyHttp and reports each outcome to the
 * listener set with setListener. The banner request ends in getBannerSuccess or getError, and the
 * paged notice request ends in getDataSuccess or getDataError. The page number is kept as state,
 * so setPage has to be called before getData.
 */
package com.selvelio.live.ui.msg.notice;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.home.BannerApi;
import com.selvelio.live.http.request.msg.SystemNoticeApi;
import com.selvelio.live.http.response.home.HomeBannerData;
import com.selvelio.live.http.response.msg.SystemNoticeData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class SystemNoticeModel extends MvpModel<SystemNoticeListener> {
    /**
     * Page sent by the next getData call; it is 0 until setPage is called.
     */
    private int page;

    public SystemNoticeModel setPage(int page) {
        this.page = page;
        return this;
    }

    public void getBanner(Context context) {
        EasyHttp.post(context)
                .api(new BannerApi())
                .request(new OnHttpListener<List<HomeBannerData>>() {
                    @Override
                    public void onFail(Exception e) {
                        // Only the exception's message is passed on, not the exception itself.
                        getListener().getError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(List<HomeBannerData> result) {
                        getListener().getBannerSuccess(result);
                    }
                }, false);
    }

    public void getData(Context context) {
        EasyHttp.post(context)
                .api(new SystemNoticeApi()
                        .setPage(page))
                .request(new OnHttpListener<SystemNoticeData>() {
                    @Override
                    public void onFail(Exception e) {
                        getListener().getDataError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(SystemNoticeData result) {
                        getListener().getDataSuccess(result);
                    }
                }, false);
    }
}
