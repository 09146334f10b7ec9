/*
 * Request for "my_follow", paged by an int page that stays 0 unless setPage is called.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class AttentionListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "my_follow";
    }

    public int page;

    public AttentionListApi setPage(int page) {
        this.page = page;
        return this;
    }
}
