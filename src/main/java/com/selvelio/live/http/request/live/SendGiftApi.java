/*
 * Gift request for Api.SEND_GIFT with six string fields. Each field is filled by its own setter
 * that returns this, so a send is built as one chain of calls; any field left unset stays null.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 赠送礼物 to the host of a room.
 */
public class SendGiftApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.SEND_GIFT;
    }

    public String host_id;
    public String room_id;
    public String gift_id;
    /**
     * Price and number are strings, not numbers, so the caller formats them. The request itself
     * does no arithmetic on them and no check between them, such as price times count.
     */
    public String gift_price;
    public String gift_name;
    public String gift_number;

    public SendGiftApi setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }

    public SendGiftApi setRoom_id(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public SendGiftApi setGift_id(String gift_id) {
        this.gift_id = gift_id;
        return this;
    }

    public SendGiftApi setGift_price(String gift_price) {
        this.gift_price = gift_price;
        return this;
    }

    public SendGiftApi setGift_name(String gift_name) {
        this.gift_name = gift_name;
        return this;
    }

    public SendGiftApi setGift_number(String gift_number) {
        this.gift_number = gift_number;
        return this;
    }
}
