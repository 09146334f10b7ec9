/*
 * Lets HomeModel report each request's outcome; HomePresenter implements it and passes the results
 * on to the view. Recommendation results arrive here as a whole list, and the presenter reduces
 * that list to a single entry.
 */
package com.selvelio.live.ui.home;

import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.home.HomeRecommendData;

import java.util.List;

public interface HomeListener {

    void getDataSuccess(HomeInfo data);

    void getError(String msg);

    void getDialogDataSuccess(List<HomeData> data);

    void getRecommendSuccess(List<HomeRecommendData> data);

    void getRecommendError(String msg);

}
