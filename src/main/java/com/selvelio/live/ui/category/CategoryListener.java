/*
 * Result callbacks from CategoryModel. CategoryPresenter implements them and passes each one on to
 * its view.
 */
package com.selvelio.live.ui.category;

import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.live.RoomData;

import java.util.List;

public interface CategoryListener {
    void getDataSuccess(HomeInfo homeData);
    void getError(String msg);
    void getClassSuccess(List<CateData> list);
    void getRoomInfoSuccess(RoomData data);
    void getRoomInfoError(String error);
}
