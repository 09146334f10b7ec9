/*
 * Charge request for Api.CUT_DIAMOND. Its three string fields are set through setters that each
 * return this, so the request is built in one chain.
 */
package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 每次扣费: charges number diamonds of the given type for the call with host_id.
 */
public class CutDiamondApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.CUT_DIAMOND;
    }

    public String number;
    public String type;
    public String host_id;

    /**
     * setbum fills number, the amount to charge. Like the other fields it is a string, so callers
     * pass it already formatted.
     */
    public CutDiamondApi setbum(String number) {
        this.number = number;
        return this;
    }

    public CutDiamondApi setType(String type) {
        this.type = type;
        return this;
    }

    public CutDiamondApi setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }
}
