package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 房间信息: the host's room (data is a one-element list).
 */
public class RoomInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.ROOM_INFO;
    }

    public String host_id;

    public RoomInfoApi setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }
}
