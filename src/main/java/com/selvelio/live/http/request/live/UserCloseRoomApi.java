/*
 * Request for Api.USER_CLOSE_ROOM. type and host_id are strings, while the three totals are ints,
 * and every setter returns this so the request is built in one chain.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 离开房间: type "0" without a call, "1" leaving a call, with the call's totals.
 */
public class UserCloseRoomApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.USER_CLOSE_ROOM;
    }

    public String type;
    public String host_id;
    /**
     * Because they are ints, the totals start at 0 rather than null. A type "0" request that skips
     * their setters therefore still carries 0 for each total.
     */
    public int vip_number_total;
    public int turntable_number_total;
    public int time_total;

    public UserCloseRoomApi setType(String type) {
        this.type = type;
        return this;
    }

    public UserCloseRoomApi setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }

    public UserCloseRoomApi setVip_number_total(int vip_number_total) {
        this.vip_number_total = vip_number_total;
        return this;
    }

    public UserCloseRoomApi setTurntable_number_total(int turntable_number_total) {
        this.turntable_number_total = turntable_number_total;
        return this;
    }

    public UserCloseRoomApi setTime_total(int time_total) {
        this.time_total = time_total;
        return this;
    }
}
