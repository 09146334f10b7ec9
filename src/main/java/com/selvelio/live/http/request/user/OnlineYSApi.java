/*
 * Request for "is_stealth" whose is_stealth value travels as a String, null until the chained
 * setter assigns it.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class OnlineYSApi implements IRequestApi {

    @Override
    public String getApi() {
        return "is_stealth";
    }

    public String is_stealth;

    public OnlineYSApi setIs_stealth(String is_stealth) {
        this.is_stealth = is_stealth;
        return this;
    }
}
