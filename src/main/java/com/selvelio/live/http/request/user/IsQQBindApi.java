/*
 * Request for "qq_login_whether" carrying one qq_id string, set through a setter that returns
 * this.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class IsQQBindApi implements IRequestApi {

    @Override
    public String getApi() {
        return "qq_login_whether";
    }

    public String qq_id;

    public IsQQBindApi setQq_id(String qq_id) {
        this.qq_id = qq_id;
        return this;
    }
}
