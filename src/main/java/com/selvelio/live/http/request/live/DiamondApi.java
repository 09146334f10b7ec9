/*
 * Parameterless request; its whole behaviour is getApi returning the Api.DIAMOND_NUM endpoint.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 获取钻石数量: the signed-in user's balance.
 */
public class DiamondApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.DIAMOND_NUM;
    }
}
