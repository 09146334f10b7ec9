/*
 * Request for "sincerity_list" carrying a page number, 0 by default, set through a chained setter.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class CyzListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "sincerity_list";
    }

    public int page;

    public CyzListApi setPage(int page) {
        this.page = page;
        return this;
    }
}
