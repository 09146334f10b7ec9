/*
 * Request for "host_info"; setHostId writes its argument into host_id and returns this for
 * chaining.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class UserInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "host_info";
    }

    public String host_id;

    public UserInfoApi setHostId(String id) {
        this.host_id = id;
        return this;
    }
}
