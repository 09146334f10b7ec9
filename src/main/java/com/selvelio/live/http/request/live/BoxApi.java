/*
 * Request for Api.BROADCAST_BOX, scoped to one host through host_id, which the setter fills before
 * returning this for chaining.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 广播宝箱 of the host's room.
 */
public class BoxApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.BROADCAST_BOX;
    }

    public String host_id;

    public BoxApi setHostId(String host_id) {
        this.host_id = host_id;
        return this;
    }
}
