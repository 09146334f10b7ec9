/*
 * Runs the screen's two network calls as EasyHttp POSTs: one fetches a page of bank cards, the
 * other removes a card by id. The setters store the parameters on the model before each call, and
 * they are read when the request is built. Each result goes to whichever listener was set most
 * recently.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.user.BankCardListApi;
import com.selvelio.live.http.request.user.RemoveBankCardApi;
import com.selvelio.live.http.response.user.BankData;
import com.selvelio.live.mvp.MvpModel;

public class BankCardListModel extends MvpModel<BankCardListListener> {

    /**
     * Read by getData when it builds the request, so set it first through setPage.
     */
    public int page;
    public String id;

    public void getData(Context context) {
        EasyHttp.post(context)
                .api(new BankCardListApi().setPage(page))
                .request(new OnHttpListener<BankData>() {
                    @Override
                    public void onSucceed(BankData data) {
                        // Hands the parsed page to the listener unchanged; the activity decides
                        // whether to replace or append it.
                        getListener().getDataSuccess(data);
                    }
                    @Override
                    public void onFail(Exception e) {
                        // Only the exception's message is passed on, and it can be null.
                        getListener().getDataError(e.getMessage());
                    }
                }, false);
    }
    public void removeCard(Context context) {
        EasyHttp.post(context)
                .api(new RemoveBankCardApi().setId(id))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse data) {
                        // The server's message from the response body becomes the toast the
                        // activity shows.
                        getListener().removeCardSuccess( data.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().removeCardError(e.getMessage());
                    }
                },true);
    }

    /**
     * Returns this so the setters can be chained.
     */
    public BankCardListModel setPage(int page) {
        this.page = page;
        return this;
    }

    public BankCardListModel setId(String id) {
        this.id = id;
        return this;
    }
}
