/*
 * Parameterless request; its only behaviour is getApi returning the Api.HOT_SEARCH endpoint.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 获取首页搜索用动态热词.
 */
public class HotSearchApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.HOT_SEARCH;
    }
}
