/*
 * Sends a POST ranking request built from the stored date and type. The resulting list goes to the
 * listener on success, or the exception's message on failure. The setters return this for chaining
 * and must run before getData, because the request reads the fields when getData is called.
 */
package com.selvelio.live.ui.mine.rank;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.rank.RankApi;
import com.selvelio.live.http.response.rank.RankData;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class RankModel extends MvpModel<RankListener> {

    public int date;
    public int type;


    public void getData(Context context) {

        // date and type are read now, so setting them after this call affects only the next
        // request.
        EasyHttp.post(context)
                .api(new RankApi()
                        .setDate(date)
                        .setType(type)
                )
                .request(new OnHttpListener<List<RankData>>() {
                    @Override
                    public void onSucceed(List<RankData> data) {
                        getListener().getDataSuccess(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // e.getMessage() can be null, and the listener receives it unchanged.
                        getListener().getDataError(e.getMessage());
                    }
                }, false);

    }

    public RankModel setDate(int date) {
        this.date = date;
        return this;
    }

    public RankModel setType(int type) {
        this.type = type;
        return this;
    }
}
