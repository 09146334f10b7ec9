/*
 * Counterpart of the follow request. It has the same followed_user_id field and chained setter,
 * but it targets the Api.CANCEL_ATTENTION endpoint instead of Api.ATTENTION.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 取消关注 of a user.
 */
public class CancelAttentionApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.CANCEL_ATTENTION;
    }

    public String followed_user_id;

    public CancelAttentionApi setAttentionId(String followed_user_id) {
        this.followed_user_id = followed_user_id;
        return this;
    }
}
