/*
 * Request for "photo_list" carrying aims_user_id, assigned through a setter that returns this for
 * chaining.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class PhotoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "photo_list";
    }

    public String aims_user_id;

    public PhotoApi setAims_user_id(String aims_user_id) {
        this.aims_user_id = aims_user_id;
        return this;
    }
}
