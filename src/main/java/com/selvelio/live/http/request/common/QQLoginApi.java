/*
 * Request for QQ login through the qq_login path, carrying the QQ id, phone, verification code,
 * password, push id and invite code, each filled by a chained setter.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * qq登录
 */
public class QQLoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.QQ_LOGIN;
    }
    public String iphone;//手机号

    public String code;//验证码

    public String qq_id;//QQ id

    public String registration_id;//推送id

    public String password;//密码

    public String invite_code;//邀请码


    public QQLoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * The field and its setter both keep the underscore in invite_code.
     */
    public QQLoginApi setInvite_code(String invite_code) {
        this.invite_code = invite_code;
        return this;
    }

    /**
     * setIphone and setPhone both write the iphone field, so whichever runs last decides the value
     * kept.
     */
    public QQLoginApi setIphone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public QQLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public QQLoginApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    /**
     * Each setter returns this; any field never set stays null.
     */
    public QQLoginApi setQq_id(String qq_id) {
        this.qq_id = qq_id;
        return this;
    }

    public QQLoginApi setRegistrationId(String registration_id) {
        this.registration_id = registration_id;
        return this;
    }
}
