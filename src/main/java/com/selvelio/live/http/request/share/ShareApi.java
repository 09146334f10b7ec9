/*
 * Request for "share_info" carrying a user_id, null until set through a chained setter.
 */
package com.selvelio.live.http.request.share;

import com.hjq.http.config.IRequestApi;

public class ShareApi implements IRequestApi {

    public String getApi() {
        return "share_info";
    }

    public String user_id;

    public ShareApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }
}
