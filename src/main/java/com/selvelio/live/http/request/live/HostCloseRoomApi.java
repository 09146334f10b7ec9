/*
 * Request for Api.HOST_CLOSE_ROOM naming the host whose room closes. setHost_id fills host_id and
 * returns this for chaining.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 主播关闭房间.
 */
public class HostCloseRoomApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.HOST_CLOSE_ROOM;
    }

    public String host_id;

    public HostCloseRoomApi setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }
}
