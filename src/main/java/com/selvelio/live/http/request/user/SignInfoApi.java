/*
 * Parameterless request naming only the "sign_info" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class SignInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "sign_info";
    }
}
