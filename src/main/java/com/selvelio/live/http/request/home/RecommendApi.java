/*
 * Parameterless request; its only behaviour is getApi returning the Api.HOME_RECOMMEND endpoint.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 获取首页推荐房间.
 */
public class RecommendApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.HOME_RECOMMEND;
    }
}
