/*
 * Request for "wx_pay" with the same recharge_id and recharge_type string fields as the "al_pay"
 * request, each set by a chained setter and null when left unset.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class WXRechargeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "wx_pay";
    }

    public String recharge_id;
    public String recharge_type;

    public WXRechargeApi setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
        return this;
    }

    public WXRechargeApi setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
        return this;
    }
}
