/*
 * Runs the search request on behalf of the presenter. setContent stores the query, and getData
 * posts it with HomeDataApi, sending either the failure message or the parsed HomeInfo to the
 * registered listener. Both setContent and setListener have to be called before getData, because
 * the request and both callbacks read them.
 */
package com.selvelio.live.ui.home.search.searchResult;

import android.content.Context;
import android.util.Log;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.home.HomeDataApi;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.mvp.MvpModel;

public class SearchResultModel extends MvpModel<SearchResultListener> {

    private String content;

    /**
     * Returns this so the query can be set in a call chain.
     */
    public SearchResultModel setContent(String content) {
        this.content = content;
        return this;
    }

    public void getData(Context context) {
        // Logs the fixed text "content", not the query value.
        Log.d("SearchResultModel", "content");
        EasyHttp.post(context)
                .api(new HomeDataApi().setWhere(content))
                .request(new OnHttpListener<HomeInfo>() {
                    @Override
                    public void onFail(Exception e) {
                        // The exception message may be null; it is passed on as-is.
                        getListener().getError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(HomeInfo result) {
                        getListener().getResultSuccess(result);
                    }
                }, true);
    }


}
