/*
 * Request for Api.SET_GAME holding one turntable round's settings as three strings, each filled by
 * a setter that returns this.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 设置转盘游戏: prizes (comma-separated) and price of one round.
 */
public class SetGameApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.SET_GAME;
    }

    public String lun_number;
    public String content;
    public String price;

    public SetGameApi setLun_number(String lun_number) {
        this.lun_number = lun_number;
        return this;
    }

    /**
     * content is stored as given, so the caller must join the prizes with commas beforehand;
     * nothing here splits or checks them.
     */
    public SetGameApi setContent(String content) {
        this.content = content;
        return this;
    }

    public SetGameApi setPrice(String price) {
        this.price = price;
        return this;
    }
}
