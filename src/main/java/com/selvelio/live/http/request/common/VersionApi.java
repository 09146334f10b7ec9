/*
 * Version-check request to the version path, whose single type field holds "1" unless setType
 * replaces it.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 版本更新Api
 */
public class VersionApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.VERSION;
    }

    /**
     * 类型
     */
    public String type = "1";

    public VersionApi setType(String  type) {
        this.type = type;
        return this;
    }
}
