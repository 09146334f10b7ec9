/*
 * Request for "extract_list" whose only field, user_id, is taken from UserUtil when the object is
 * constructed.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.utils.com.UserUtil;

public class DrawListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "extract_list";
    }

    public String user_id = UserUtil.getUserId();

}
