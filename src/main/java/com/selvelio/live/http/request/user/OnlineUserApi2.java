/*
 * Request for "del_users_msg" whose ids list starts empty; callers add to the public list
 * directly, as the class has no setter.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserApi2 implements IRequestApi {

    @Override
    public String getApi() {
        return "del_users_msg";
    }

    public List<String> ids = new ArrayList<>();
}
