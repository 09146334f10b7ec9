/*
 * Callbacks that SystemNoticeModel uses to report how a request ended; SystemNoticePresenter
 * implements them and forwards each one to the view.
 */
package com.selvelio.live.ui.msg.notice;

import com.selvelio.live.http.response.home.HomeBannerData;
import com.selvelio.live.http.response.msg.SystemNoticeData;

import java.util.List;

public interface SystemNoticeListener {
    void getBannerSuccess(List<HomeBannerData> datas);
    void getDataSuccess(SystemNoticeData data);
    void getDataError(String msg);
    void getError(String msg);
}
