/*
 * Password login request to the login path; setPhone, setPassword and setRegistrationId fill the
 * phone, password and push id and return this for chaining.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 登录Api
 */
public class LoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.LOGIN;
    }

    public String iphone;//手机号

    public String password;//密码

    public String registration_id;//推送id

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * setPhone writes the field named iphone, not a field called phone.
     */
    public LoginApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public LoginApi setRegistrationId(String registration_id) {
        this.registration_id = registration_id;
        return this;
    }

}
