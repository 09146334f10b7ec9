/*
 * Pairs each presenter request with the view callbacks that report its result. getData and
 * getClass share getError for failures, while getRoomInfo has its own success and error callbacks.
 */
package com.selvelio.live.ui.category;

import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class CategoryContract {

    public interface View extends IMvpView {
        void getDataSuccess(HomeInfo homeData);
        void getError(String msg);
        void getClassSuccess(List<CateData> list);
        void getRoomInfoSuccess(RoomData data);
        void getRoomInfoError(String error);
    }

    public interface Presenter {

        void getData(String classId,String page);
        void getRoomInfo(String host_id);
        void getClass(String type);

    }

}
