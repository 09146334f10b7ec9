/*
 * Groups the wallet screen's view callbacks with its presenter request; WalletActivity implements
 * View and WalletPresenter implements Presenter.
 */
package com.selvelio.live.ui.mine.wallet;

import com.selvelio.live.http.response.user.WalletData;
import com.selvelio.live.mvp.IMvpView;

public class WalletContract {

    public interface View extends IMvpView {
        void getWallerSuccess(WalletData data);
        void getWallerError(String error);
    }

    public interface Presenter {
        void getWallerData();
    }



}
