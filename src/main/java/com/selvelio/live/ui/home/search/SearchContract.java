/*
 * Pairs the search screen's view callbacks, which receive history strings, hot terms or an error,
 * with the presenter's two load requests.
 */
package com.selvelio.live.ui.home.search;

import com.selvelio.live.http.response.home.HotSearchData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class SearchContract {

    public interface View extends IMvpView{

        void getHistorySuccess(List<String> list);

        void getHotSuccess(List<HotSearchData> list);

        void getError();
    }
    public interface Presenter{
        void getHistory();

        void getHot();
    }
}
