/*
 * Request for the "al_pay" endpoint carrying recharge_id and recharge_type as strings; both
 * setters return this, so they can be chained in either order, and a field left unset stays null.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class ALiRechargeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "al_pay";
    }

    public String recharge_id;
    public String recharge_type;

    public ALiRechargeApi setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
        return this;
    }

    public ALiRechargeApi setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
        return this;
    }
}
