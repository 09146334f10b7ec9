/*
 * Callbacks that WalletModel uses to pass the wallet request's result to WalletPresenter.
 */
package com.selvelio.live.ui.mine.wallet;

import com.selvelio.live.http.response.user.WalletData;

public interface WalletListener {
    void getWallerSuccess(WalletData data);
    void getWallerError(String error);
}
