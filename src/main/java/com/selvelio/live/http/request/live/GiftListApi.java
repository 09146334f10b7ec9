package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 礼物列表: gift classes with their gifts.
 */
public class GiftListApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.GIFT_LIST;
    }
}
