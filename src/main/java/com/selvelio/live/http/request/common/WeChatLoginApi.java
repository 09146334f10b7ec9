/*
 * WeChat login request to the weixin_login path, carrying the WeChat id plus phone, verification
 * code, password, push id and optional invite code, each filled by a setter that returns this.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 微信登录
 */
public class WeChatLoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.WECHAT_LOGIN;
    }

    /**
     * 手机号
     */
    public String iphone;

    /**
     * 验证码
     */
    public String code;

    /**
     * 密码
     */
    public String password;

    /**
     * 微信id
     */
    public String weixin_id;

    /**
     * 推送id
     */
    public String registration_id;

    /**
     * 推荐人邀请码，可空
     */
    public String invite_code;
    public WeChatLoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public WeChatLoginApi setInvite_code(String invite_code) {
        this.invite_code = invite_code;
        return this;
    }

    /**
     * setIphone and setPhone both store into iphone, so the later call wins.
     */
    public WeChatLoginApi setIphone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public WeChatLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public WeChatLoginApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public WeChatLoginApi setRegistrationId(String registration_id) {
        this.registration_id = registration_id;
        return this;
    }

    /**
     * Setters may run in any order; a field never set stays null.
     */
    public WeChatLoginApi setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
        return this;
    }
}
