/*
 * Builds the request that resets the login password: getApi selects the change_password path, and
 * chained setters fill the phone, verification code and new password.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 修改密码Api
 */
public class ForgetPwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.FORGET_PWD;
    }
    public String iphone;//用户手机号

    public String code;//验证码

    public String new_password;//用户新密码

    /**
     * Writes the field named iphone; each setter returns this so calls chain.
     */
    public ForgetPwdApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public ForgetPwdApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ForgetPwdApi setNewPwd(String new_password) {
        this.new_password = new_password;
        return this;
    }

}
