/*
 * Request that resets the payment password through the change_pay_password path, carrying phone,
 * verification code and new password set by chained setters.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 修改支付密码Api
 */
public class PayPwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.FORGET_PAY_PWD;
    }
    public String iphone;//用户手机号

    public String code;//验证码

    public String new_password;//用户新密码

    public PayPwdApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public PayPwdApi setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Uses the same field names as the login-password reset request.
     */
    public PayPwdApi setNewPwd(String new_password) {
        this.new_password = new_password;
        return this;
    }

}
