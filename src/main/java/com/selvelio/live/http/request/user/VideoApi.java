/*
 * Request for "my_dynamic_list" with aims_user_id and page; both setters return this, and page
 * stays 0 if never set.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class VideoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "my_dynamic_list";
    }

    public String aims_user_id;
    public int page;

    public VideoApi setAims_user_id(String aims_user_id) {
        this.aims_user_id = aims_user_id;
        return this;
    }

    public VideoApi setPage(int page) {
        this.page = page;
        return this;
    }

}
