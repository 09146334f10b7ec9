/*
 * Sets out the data exchange for the ranking screen: the presenter is asked for data by type and
 * scope, and the view receives either a RankData list or an error message.
 */
package com.selvelio.live.ui.mine.rank;

import com.selvelio.live.http.response.rank.RankData;
import com.selvelio.live.mvp.IMvpView;

import java.util.List;

public class RankContract {

    public interface View extends IMvpView {

        void getDataSuccess(List<RankData> result);

        void getDataError(String error);
    }

    public interface Presenter {

        void getData(int type, int scope);
    }
}
