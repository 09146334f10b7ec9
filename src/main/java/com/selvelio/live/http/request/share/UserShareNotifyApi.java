/*
 * Request for "share_notify" with a single user_id; setUser_id returns this so the request can be
 * built in one chain.
 */
package com.selvelio.live.http.request.share;

import com.hjq.http.config.IRequestApi;

public class UserShareNotifyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "share_notify";
    }

    public String user_id;

    public UserShareNotifyApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }
}
