/*
 * Callbacks through which SearchModel hands loaded history, hot terms or a failure back to its
 * listener.
 */
package com.selvelio.live.ui.home.search;

import com.selvelio.live.http.response.home.HotSearchData;

import java.util.List;

public interface SearchListener {
    void getHistorySuccess(List<String> list);

    void getHotSuccess(List<HotSearchData> list);

    void getError();
}
