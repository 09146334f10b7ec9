/*
 * Sends the screen's two requests over HTTP and reports each outcome to the listener the presenter
 * sets. The number request parses the raw JSON text itself, while the list request receives an
 * already parsed CyzData. Both requests route failures to getError with the exception's message.
 * Every callback goes through getListener, so the presenter sets the listener before each request.
 */
package com.selvelio.live.ui.mine.cyz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.user.CyzApi;
import com.selvelio.live.http.request.user.CyzListApi;
import com.selvelio.live.http.response.user.CyzData;
import com.selvelio.live.mvp.MvpModel;

public class CyzModel extends MvpModel<CyzContract.View> {

    public void getData(Context context) {
        EasyHttp.post(context)
                .api(new CyzApi())
                .request(new OnHttpListener<String>() {

                    @Override
                    public void onFail(Exception e) {
                        getListener().getError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only when the code field is the string "20000" is the data field passed
                        // on as the number; any other code sends the msg field to getError
                        // instead.
                        if (jsonObject.getString("code").equals("20000")) {
                            String data = jsonObject.getString("data");
                            getListener().getDataSuccess(data);
                        } else {
                            getListener().getError(jsonObject.getString("msg"));
                        }
                    }
                }, false);
    }

    /**
     * 列表
     *
     * @param context
     * @param page
     */
    public void getList(Context context, int page) {
        EasyHttp.post(context)
                .api(new CyzListApi().setPage(page))
                .request(new OnHttpListener<CyzData>() {

                    @Override
                    public void onFail(Exception e) {
                        getListener().getError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(CyzData organization) {
                        // The page object goes to the view without any checks; the activity
                        // handles page tracking and empty lists.
                        getListener().getListSuccess(organization);
                    }
                }, false);
    }
}
