/*
 * Callback that the model uses to hand the wallet detail response, or its error message, back to
 * whoever requested it.
 */
package com.selvelio.live.ui.mine.wallet.detail;

import com.selvelio.live.http.response.user.WalletDetailData;

public interface WalletDetailListener {

    void getDataError(String message);

    void getDataSuccess(WalletDetailData result);
}
