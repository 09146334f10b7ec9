/*
 * Request for "inviteCode"; the method getCode stores its argument into code and returns this, so
 * it acts as a setter.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class BindCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "inviteCode";
    }

    public String code;

    public BindCodeApi getCode(String code) {
        this.code = code;
        return this;
    }
}
