/*
 * Request for "add_black_list" carrying black_list_id; its setter is named setBlackListId while
 * the field keeps the underscore name.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class AddBlackListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "add_black_list";
    }

    public String black_list_id;

    public AddBlackListApi setBlackListId(String black_list_id) {
        this.black_list_id = black_list_id;
        return this;
    }
}
