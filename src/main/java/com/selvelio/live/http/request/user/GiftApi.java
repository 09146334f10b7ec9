/*
 * Request for "gift_leaderboard" carrying aims_user_id, which is null until setAims_user_id is
 * called on the chain.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class GiftApi implements IRequestApi {

    @Override
    public String getApi() {
        return "gift_leaderboard";
    }

    public String aims_user_id;

    public GiftApi setAims_user_id(String aims_user_id) {
        this.aims_user_id = aims_user_id;
        return this;
    }
}
