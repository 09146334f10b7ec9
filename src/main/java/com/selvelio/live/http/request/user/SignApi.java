/*
 * Request for "sign_in"; setCode stores its argument in sincerity_seed_code, the only field, and
 * returns this.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class SignApi implements IRequestApi {

    @Override
    public String getApi() {
        return "sign_in";
    }

    public String sincerity_seed_code;

    public SignApi setCode(String code) {
        this.sincerity_seed_code = code;
        return this;
    }

}
