package com.selvelio.live.http.response.common;

/**
 * Login result (login, AkeyLogin, weixin_login, qq_login): the user's id and session token.
 */
public class LoginData {

    public String user_id;
    public String token;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}
