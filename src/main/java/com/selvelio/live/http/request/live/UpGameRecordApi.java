/*
 * Request for Api.UP_GAME_RECORD reporting one round's result. Its four string fields are filled
 * by setters that each return this for chaining.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 上传转盘游戏记录: the prize won in a round at the host's turntable.
 */
public class UpGameRecordApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.UP_GAME_RECORD;
    }

    /**
     * lun_number names the round and host_id the turntable's host. content and price are stored
     * exactly as given, with no check against the values SetGameApi set for that round.
     */
    public String lun_number;
    public String content;
    public String host_id;
    public String price;

    public UpGameRecordApi setLun_number(String lun_number) {
        this.lun_number = lun_number;
        return this;
    }

    public UpGameRecordApi setContent(String content) {
        this.content = content;
        return this;
    }

    public UpGameRecordApi setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }

    public UpGameRecordApi setPrice(String price) {
        this.price = price;
        return this;
    }
}
