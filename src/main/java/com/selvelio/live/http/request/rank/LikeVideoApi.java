/*
 * Request for "dynamic_awesome" carrying one dynamic_id; the setter returns this so it can be
 * chained into the call.
 */
package com.selvelio.live.http.request.rank;

import com.hjq.http.config.IRequestApi;

public class LikeVideoApi implements IRequestApi {


    @Override
    public String getApi() {
        return "dynamic_awesome";
    }

    public String dynamic_id;

    public LikeVideoApi setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
        return this;
    }
}
