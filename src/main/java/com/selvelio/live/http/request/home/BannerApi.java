/*
 * Parameterless request whose only behaviour is naming the Api.HOME_BANNER endpoint.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 首页轮播图.
 */
public class BannerApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.HOME_BANNER;
    }
}
