/*
 * Paged room-list request for Api.CLASS_ROOM_LIST. Its four string fields are filled through
 * setters that each return this, so a caller builds the whole query in one expression.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * A page of the rooms of one category.
 */
public class CateDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.CLASS_ROOM_LIST;
    }

    /**
     * Every value is a string, page and rom included, so callers convert numbers themselves; a
     * field whose setter is never called stays null.
     */
    public String class_id;
    public String type;
    public String page;
    public String rom;

    public CateDataApi setClassId(String class_id) {
        this.class_id = class_id;
        return this;
    }

    public CateDataApi setType(String type) {
        this.type = type;
        return this;
    }

    public CateDataApi setPage(String page) {
        this.page = page;
        return this;
    }

    public CateDataApi setRom(String rom) {
        this.rom = rom;
        return this;
    }
}
