/*
 * Registration request for the registered path: chained setters fill phone, code, invite code,
 * password and registration type, while nickname, avatar, area, age and constellation have no
 * setters.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 注册Api
 */
public class RegistApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.REGIST;
    }

    public String iphone;//手机号

    public String code;//验证码

    public String invite_code;//推荐人邀请码，可空

    public String password;//密码

    public String registered_type;//注册类型

    /**
     * These five profile fields start as empty strings rather than null, and nothing in this class
     * changes them, so only direct writes to the public fields can fill them.
     */
    public String nickname="";

    public String avatar="";

    public String area="";

    public String age="";

    public String constellation="";


    public RegistApi setCode(String code) {
        this.code = code;
        return this;
    }

    public RegistApi setInviteCode(String invite_code) {
        this.invite_code = invite_code;
        return this;
    }

    public RegistApi setPhone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public RegistApi setPwd(String password) {
        this.password = password;
        return this;
    }

    public RegistApi setRegistType(String registered_type) {
        this.registered_type = registered_type;
        return this;
    }

}
