/*
 * Request for the "official_message" endpoint, paged by page, which stays 0 unless setPage is
 * called.
 */
package com.selvelio.live.http.request.msg;

import com.hjq.http.config.IRequestApi;

public class SystemNoticeApi implements IRequestApi {


    @Override
    public String getApi() {
        return "official_message";
    }

    public int page;

    public SystemNoticeApi setPage(int page) {
        this.page = page;
        return this;
    }
}
