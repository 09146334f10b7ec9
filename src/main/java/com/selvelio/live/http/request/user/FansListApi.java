/*
 * Request for "my_fans", paged by an int page left at 0 until setPage is called.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class FansListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "my_fans";
    }

    public int page;

    public FansListApi setPage(int page) {
        this.page = page;
        return this;
    }
}
