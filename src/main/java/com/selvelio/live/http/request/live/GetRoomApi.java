package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 获取房间: the signed-in host's own room.
 */
public class GetRoomApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.GET_ROOM;
    }
}
