package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 发布房间: opens the host's room, optionally in a category.
 */
public class OpenRoomApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.OPEN_ROOM;
    }

    public String class_id;

    public OpenRoomApi setClassId(String class_id) {
        this.class_id = class_id;
        return this;
    }
}
