/*
 * Request for "host_income", paged by an int page that is 0 until setPage is called.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class RevenueApi implements IRequestApi {

    @Override
    public String getApi() {
        return "host_income";
    }

    public int page;

    public RevenueApi setPage(int page) {
        this.page = page;
        return this;
    }
}
