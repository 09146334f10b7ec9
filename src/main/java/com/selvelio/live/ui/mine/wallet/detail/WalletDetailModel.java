/*
 * Posts the wallet detail request for one page and passes the result to the currently set
 * listener.
 */
package com.selvelio.live.ui.mine.wallet.detail;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.user.WalletDetailApi;
import com.selvelio.live.http.response.user.WalletDetailData;
import com.selvelio.live.mvp.MvpModel;

public class WalletDetailModel extends MvpModel<WalletDetailListener> {

    /**
     * Read only when getData builds the request, so setPage must be called before getData.
     */
    public int page;

    public void getData(final Context context) {
        EasyHttp.post(context)
                .api(new WalletDetailApi()
                        .setPage(page))
                .request(new OnHttpListener<WalletDetailData>() {
                    @Override
                    public void onSucceed(WalletDetailData result) {
                        // The listener is looked up when the response arrives, not when the
                        // request is sent, so it goes to whichever listener is set at that moment.
                        getListener().getDataSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the exception's message is passed on, and it may be null.
                        getListener().getDataError(e.getMessage());
                    }
                }, false);
    }

    public WalletDetailModel setPage(int page) {
        this.page = page;
        return this;
    }
}
