/*
 * Pairs a view interface that receives a search error or response with a presenter interface that
 * starts a search for a query.
 */
package com.selvelio.live.ui.home.search.searchResult;

import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.mvp.IMvpView;

public class SearchResultContract {
  public interface View extends IMvpView {

    void getError(String e);

    void getResultSuccess(HomeInfo data);
  }

  public interface Presenter {

    void getData(String content);


  }
}
