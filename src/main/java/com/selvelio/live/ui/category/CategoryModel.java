/*
 * Sends three POST requests through EasyHttp: categories, paged category data and room info. Each
 * reports its result to the listener held by the MvpModel base, so a listener must be set before a
 * response arrives. CategoryPresenter does this before every call. Failures pass on the
 * exception's message text.
 */
package com.selvelio.live.ui.category;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.home.CateClassApi;
import com.selvelio.live.http.request.home.CateDataApi;
import com.selvelio.live.http.request.live.RoomInfoApi;
import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class CategoryModel extends MvpModel<CategoryListener> {


    @SuppressWarnings("unchecked")
    public void getClass(Context context,String type) {
        EasyHttp.post(context)
                .api(new CateClassApi().setType(type))
                .request(new OnHttpListener<List<CateData>>() {

                    @Override
                    public void onFail(Exception e) {
                        getListener().getError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(List<CateData> list) {
                        getListener().getClassSuccess(list);
                    }

                }, false);
    }


    @SuppressWarnings("unchecked")
    public void getData(Context context,String classId,String type,String page,String rom) {
        EasyHttp.post(context)
                .api(new CateDataApi().setClassId(classId).setType(type).setPage(page).setRom(rom))
                .request(new OnHttpListener<HomeInfo>() {

                    @Override
                    public void onFail(Exception e) {
                        // Shares getError with getClass, so the listener cannot tell which of the
                        // two requests failed.
                        getListener().getError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(HomeInfo homeData) {
                        getListener().getDataSuccess(homeData);
                    }

                }, false);
    }

    @SuppressWarnings("unchecked")
    public void getRoomInfo(Context context,String host_id) {
        EasyHttp.post(context)
                .api(new RoomInfoApi().setHost_id(host_id))
                .request(new OnHttpListener<List<RoomData>>() {

                    @Override
                    public void onFail(Exception e) {
                        getListener().getRoomInfoError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(List<RoomData> data) {
                        // Only the first room is reported; an empty response list is reported as an error.
                        if (data.isEmpty()) {
                            getListener().getRoomInfoError("No room data");
                            return;
                        }
                        getListener().getRoomInfoSuccess(data.get(0));
                    }

                }, false);
    }

}
