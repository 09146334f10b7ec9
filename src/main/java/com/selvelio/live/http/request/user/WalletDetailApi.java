/*
 * Request for "my_wallets_detailed", paged by an int page that defaults to 0 until setPage is
 * called.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class WalletDetailApi implements IRequestApi {

    @Override
    public String getApi() {
        return "my_wallets_detailed";
    }

    public int page;

    public WalletDetailApi setPage(int page) {
        this.page = page;
        return this;
    }

}
