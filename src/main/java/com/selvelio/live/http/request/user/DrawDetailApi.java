/*
 * Request for "extract_detail" carrying the current user_id and a record id.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.utils.com.UserUtil;

public class DrawDetailApi implements IRequestApi {

    @Override
    public String getApi() {
        return "extract_detail";
    }

    /**
     * Read from UserUtil once, when the object is constructed; a later change of user is not
     * reflected in this instance.
     */
    public String user_id = UserUtil.getUserId();
    public String id;

    public DrawDetailApi setId(String id) {
        this.id = id;
        return this;
    }
}
