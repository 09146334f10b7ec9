/*
 * Parameterless request that names only the "get_online_user_id" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class OnlineUserApi implements IRequestApi {

    @Override
    public String getApi() {
        return "get_online_user_id";
    }
}
