/*
 * Loads search data for the presenter. History is read synchronously from the "search_history"
 * preference as a JSON list of strings. Hot terms come from an asynchronous POST of HotSearchApi.
 * Both results go to the listener set on the model.
 */
package com.selvelio.live.ui.home.search;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.home.HotSearchApi;
import com.selvelio.live.http.response.home.HotSearchData;
import com.selvelio.live.mvp.MvpModel;
import com.selvelio.live.utils.com.FastJsonUtils;

import java.util.List;

public class SearchModel extends MvpModel<SearchListener> {

    public void getHistory(){
        String history = SPUtils.getInstance().getString("search_history");
        Log.e("history", history);
        List<String> list = FastJsonUtils.toList(history,String.class);
        // This call runs before getHistory returns, so the listener must already be set.
        getListener().getHistorySuccess(list);
    }

    public void getHot(Context context){
        EasyHttp.post(context).api(new HotSearchApi())
                .request(new OnHttpListener<List<HotSearchData>>() {
                    @Override
                    public void onSucceed(List<HotSearchData> result) {
                        getListener().getHotSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure reports only getError, and the exception is not passed on.
                        getListener().getError();
                    }
                },false);
    }
}
