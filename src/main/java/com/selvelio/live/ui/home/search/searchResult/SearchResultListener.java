/*
 * Callbacks the model uses to report a search failure message or response.
 */
package com.selvelio.live.ui.home.search.searchResult;

import com.selvelio.live.http.response.home.HomeInfo;

public interface SearchResultListener {

    void getError(String e);

    void getResultSuccess(HomeInfo result);

}
