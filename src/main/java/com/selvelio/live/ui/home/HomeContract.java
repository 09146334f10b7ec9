/*
 * Declares the callbacks the home screen view receives and the three requests its presenter
 * accepts. The dialog list has only a success callback, with no matching error method.
 */
package com.selvelio.live.ui.home;

import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.home.HomeRecommendData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class HomeContract {

    public interface View extends IMvpView {

        void getDataSuccess(HomeInfo homeData);

        void getError(String error);

        void getRecommendSuccess(HomeRecommendData data);

        void getRecommendError(String error);

        void getDialogDataSuccess(List<HomeData> homeData);
    }

    public interface Presenter {
        /**
         * Paging values are passed as strings, not numbers.
         */
        void getData(String type, String page, String limit);

        void getRecommend();

        void getDialogData();
    }
}
