/*
 * Declares the view and presenter roles for the wallet detail screen: a paged data request, and
 * its success and error callbacks.
 */
package com.selvelio.live.ui.mine.wallet.detail;

import com.selvelio.live.http.response.user.WalletDetailData;
import com.selvelio.live.mvp.IMvpView;

public class WalletDetailContract {
    public interface View extends IMvpView {
        void getDataError(String message);

        void getDataSuccess(WalletDetailData result);
    }

    public interface Presenter {

        void getData(int page);
    }
}
