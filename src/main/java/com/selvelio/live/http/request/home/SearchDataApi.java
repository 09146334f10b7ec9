package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 搜索房间: the room list filtered by the search text.
 */
public class SearchDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.HOME_DATA;
    }

    public String where;

    public SearchDataApi setWhere(String where) {
        this.where = where;
        return this;
    }
}
