/*
 * Request that posts an app status string to the login-status path; setStatus fills the one field
 * and returns the request so calls can chain.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 描述： app运行状态上传Api
 */
public class AppApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.LOGIN_STATUS;
    }


    public String status;

    public AppApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
