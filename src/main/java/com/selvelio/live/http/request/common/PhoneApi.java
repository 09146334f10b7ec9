/*
 * Request that changes the bound phone number via change_iphone, sending the new number and its
 * verification code; both setters return this.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 修改手机号Api
 */
public class PhoneApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.CHANGE_PHONE;
    }
    /**
     * 修改后手机号
     */
    public String iphone;
    /**
     * 验证码
     */
    public String code;

    /**
     * Either setter may be called first.
     */
    public PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PhoneApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }
}
