/*
 * Request for "leaderboard_stealth" whose one field shares the endpoint's name; the value is a
 * String, null until set.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class RankYSApi implements IRequestApi {

    @Override
    public String getApi() {
        return "leaderboard_stealth";
    }

    public String leaderboard_stealth;

    public RankYSApi setLeaderboard_stealth(String leaderboard_stealth) {
        this.leaderboard_stealth = leaderboard_stealth;
        return this;
    }
}
