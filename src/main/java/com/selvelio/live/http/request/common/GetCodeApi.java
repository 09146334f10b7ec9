/*
 * Request for a phone verification code, aimed at the verification path; setPhone and setType fill
 * its two fields and return this for chaining.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 验证码Api
 */
public class GetCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.GET_CODE;
    }

    public String iphone;//手机号

    public String type;//类型

    public GetCodeApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public GetCodeApi setType(String type) {
        this.type = type;
        return this;
    }
}
