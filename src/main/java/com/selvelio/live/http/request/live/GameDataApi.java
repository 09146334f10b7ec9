/*
 * Request for Api.GAME_DATA keyed by lun_number, a string naming the round, which is set through a
 * setter that returns this.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 获取游戏内容 of one turntable round.
 */
public class GameDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.GAME_DATA;
    }

    public String lun_number;

    public GameDataApi setLun_number(String lun_number) {
        this.lun_number = lun_number;
        return this;
    }
}
