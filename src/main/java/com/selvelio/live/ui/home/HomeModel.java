/*
 * Sends the home screen's three POST requests through EasyHttp and reports each result to the
 * listener returned by getListener(). That listener has to be set with setListener before a call,
 * because the callbacks call it directly. Failures of the list and recommend requests pass on the
 * exception message. A dialog request failure is dropped.
 */
package com.selvelio.live.ui.home;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.home.HomeDataApi;
import com.selvelio.live.http.request.home.HomeDialogDataApi;
import com.selvelio.live.http.request.home.RecommendApi;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.home.HomeRecommendData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class HomeModel extends MvpModel<HomeListener> {
    public HomeModel() {

    }

    /**
     * type goes to setType, page goes to setPage and num goes to setRom on the request.
     */
    public void getData(Context context, String type, String page, String num) {
        EasyHttp.post(context)
                .api(new HomeDataApi()
                        .setType(type)
                        .setPage(page)
                        .setRom(num))
                .request(new OnHttpListener<HomeInfo>() {
                    @Override
                    public void onSucceed(HomeInfo result) {
                        // The result is passed on unchanged; HomeFragment checks it for null or
                        // empty data.
                        getListener().getDataSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().getError(e.getMessage());
                    }
                }, false);
    }

    public void getDialogData(Context context) {
        EasyHttp.post(context)
                .api(new HomeDialogDataApi())
                .request(new OnHttpListener<List<HomeData>>() {
                    @Override
                    public void onSucceed(List<HomeData> result) {
                        getListener().getDialogDataSuccess(result);
                    }

                    // No callback on failure, so the home dialog simply never appears.
                    @Override
                    public void onFail(Exception e) {
                    }
                }, false);
    }

    public void getRecommend(Context context) {
        EasyHttp.post(context)
                .api(new RecommendApi())
                .request(new OnHttpListener<List<HomeRecommendData>>() {
                    @Override
                    public void onSucceed(List<HomeRecommendData> result) {
                        // Passes the whole list on; the presenter then chooses which entry to use.
                        getListener().getRecommendSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().getRecommendError(e.getMessage());
                    }
                }, false);
    }
}
