package com.selvelio.live.http.request.live;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 获取用户SIG for the IM and call login of userID.
 */
public class UserSigApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.USER_SIG;
    }

    public String userID;

    public UserSigApi setUserID(String userID) {
        this.userID = userID;
        return this;
    }
}
