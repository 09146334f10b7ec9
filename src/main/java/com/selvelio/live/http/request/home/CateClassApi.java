/*
 * Request for the Api.ROOM_CLASS endpoint with a single string type filter, set through a setter
 * that returns this for chaining.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 房间分类 (type "1" for the host's status dialog).
 */
public class CateClassApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.ROOM_CLASS;
    }

    public String type;

    public CateClassApi setType(String type) {
        this.type = type;
        return this;
    }
}
