/*
 * Request for "leaderboard" with two int fields, date and type, each 0 until its chained setter is
 * called.
 */
package com.selvelio.live.http.request.rank;

import com.hjq.http.config.IRequestApi;

public class RankApi implements IRequestApi {

    @Override
    public String getApi() {
        return "leaderboard";
    }

    public int date;
    public int type;

    public RankApi setDate(int date) {
        this.date = date;
        return this;
    }

    public RankApi setType(int type) {
        this.type = type;
        return this;
    }

}
