/*
 * Pairs the presenter and view interfaces of the notice screen. The activity implements View and
 * receives banner results, page results and errors, while SystemNoticePresenter implements
 * Presenter and starts the requests.
 */
package com.selvelio.live.ui.msg.notice;

import com.selvelio.live.http.response.home.HomeBannerData;
import com.selvelio.live.http.response.msg.SystemNoticeData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class SystemNoticeContract {

    public interface Presenter {
        void getBanner();
        /**
         * Page numbers start at 1, which is what the activity sends on refresh.
         */
        void getData(int page);
    }

    public interface View extends IMvpView {
        void getBannerSuccess(List<HomeBannerData> datas);
        void getDataSuccess(SystemNoticeData data);
        void getDataError(String msg);
        void getError(String msg);
    }
}
