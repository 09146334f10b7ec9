/*
 * Parameterless request naming only the "user_center" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class UserApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user_center";
    }
}
