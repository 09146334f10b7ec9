/*
 * Declares a request type that carries no fields or setters.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;

/**
 * 一键登录
 */
public class Login1Api implements IRequestApi {

    @Override
    public String getApi() {
        return null;
    }

}
