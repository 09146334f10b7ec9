/*
 * Parameterless request that names only the "vip_info" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class VIPDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "vip_info";
    }
}
