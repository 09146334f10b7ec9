/*
 * Request for "black_list", paged by page, which is 0 until setPage assigns it.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class BlackListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "black_list";
    }

    public int page;

    public BlackListApi setPage(int page) {
        this.page = page;
        return this;
    }
}
