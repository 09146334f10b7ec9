/*
 * Request for the Api.ATTENTION endpoint. followed_user_id holds the user to follow, and its
 * setter returns this so that the request can be built in one chained expression.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 关注 a user.
 */
public class AttentionApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.ATTENTION;
    }

    public String followed_user_id;

    public AttentionApi setAttentionId(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this;
    }
}
