package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 房间列表: a page of rooms (rom per page), filtered by type or by the search text where.
 */
public class HomeDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.HOME_DATA;
    }

    public String type;
    public String page;
    public String rom;
    public String where;

    public HomeDataApi setType(String type) {
        this.type = type;
        return this;
    }

    public HomeDataApi setPage(String page) {
        this.page = page;
        return this;
    }

    public HomeDataApi setRom(String rom) {
        this.rom = rom;
        return this;
    }

    public HomeDataApi setWhere(String where) {
        this.where = where;
        return this;
    }
}
