/*
 * Parameterless request naming only the "my_wallets" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class WalletApi implements IRequestApi {

    @Override
    public String getApi() {
        return "my_wallets";
    }
}
