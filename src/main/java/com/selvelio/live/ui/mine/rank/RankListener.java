/*
 * Callback pair through which RankModel hands a ranking request's result, or its error text, back
 * to RankPresenter.
 */
package com.selvelio.live.ui.mine.rank;

import com.selvelio.live.http.response.rank.RankData;

import java.util.List;

public interface RankListener {

    void getDataError(String errorMsg);

    void getDataSuccess(List<RankData> data);

}
