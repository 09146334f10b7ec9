/*
 * Request for "user_share_info" carrying one host_id, which stays null unless setHost_id is called
 * before the request is sent.
 */
package com.selvelio.live.http.request.share;

import com.hjq.http.config.IRequestApi;

public class UserShareApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user_share_info";
    }

    public String host_id;

    public UserShareApi setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }
}
