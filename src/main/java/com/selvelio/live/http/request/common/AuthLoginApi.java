/*
 * Describes the one-tap login request: getApi points it at the AkeyLogin path, and three chained
 * setters fill the login token, push id and registration type before the request is used.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 秒验Api
 */
public class AuthLoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.LOGIN1;
    }

    public String loginToken;//登录token

    public String registration_id;//推送id

    public String registered_type;//注册类型

    public AuthLoginApi setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    /**
     * The setter name drops the underscore but writes the registration_id field.
     */
    public AuthLoginApi setRegistrationId(String registration_id) {
        this.registration_id = registration_id;
        return this;
    }

    /**
     * Returns this, so the setters can chain in any order; a field never set stays null.
     */
    public AuthLoginApi setRegistered_type(String registered_type) {
        this.registered_type = registered_type;
        return this;
    }
}
