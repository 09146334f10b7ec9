/*
 * Posts the wallet request through EasyHttp and forwards the parsed WalletData, or the exception's
 * message, to the listener set on it.
 */
package com.selvelio.live.ui.mine.wallet;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.request.user.WalletApi;
import com.selvelio.live.http.response.user.WalletData;
import com.selvelio.live.mvp.MvpModel;

public class WalletModel extends MvpModel<WalletListener> {
    /**
     * Stored by setPage, which returns this for chaining; getWallet does not send it.
     */
    public int page;

    public WalletModel setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Both callbacks call getListener(), so a listener has to be set before the response arrives.
     * WalletPresenter sets one right before each call.
     */
    public void getWallet(Context context) {
        EasyHttp.post(context)
                .api(new WalletApi())
                .request(new OnHttpListener<WalletData>() {
                    @Override
                    public void onSucceed(WalletData result) {
                        getListener().getWallerSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().getWallerError(e.getMessage());
                    }
                }, false);
    }


}
