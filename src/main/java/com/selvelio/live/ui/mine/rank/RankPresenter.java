/*
 * Passes a view's request for a ranking of a given type and date to RankModel and registers itself
 * as the model's listener. It then relays success or the error message straight back to the view.
 */
package com.selvelio.live.ui.mine.rank;

import com.selvelio.live.http.response.rank.RankData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpPresenter;

import java.util.List;

public class RankPresenter extends MvpPresenter<RankContract.View> implements
        RankContract.Presenter, RankListener {

    @MvpInject
    public RankModel rankModel;


    @Override
    public void getData(int type, int date) {
        rankModel.setDate(date);
        rankModel.setType(type);
        // The listener is registered before the request because the model's callbacks call
        // getListener().
        rankModel.setListener(this);
        rankModel.getData(getContext());

    }

    @Override
    public void getDataError(String errorMsg) {
        getView().getDataError(errorMsg);
    }

    @Override
    public void getDataSuccess(List<RankData> data) {
        getView().getDataSuccess(data);
    }
}
