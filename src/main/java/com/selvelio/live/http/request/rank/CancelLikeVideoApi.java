/*
 * Request for "dynamic_awesome_delete" with a single dynamic_id, set through a setter that returns
 * this for chaining.
 */
package com.selvelio.live.http.request.rank;

import com.hjq.http.config.IRequestApi;

public class CancelLikeVideoApi implements IRequestApi {


    @Override
    public String getApi() {
        return "dynamic_awesome_delete";
    }

    public String dynamic_id;

    public CancelLikeVideoApi setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
        return this;
    }
}
