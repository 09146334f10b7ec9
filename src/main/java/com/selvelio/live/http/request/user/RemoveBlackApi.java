/*
 * Request for "black_list_delete"; setId writes into black_list_id, the only field, and returns
 * this for chaining.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class RemoveBlackApi implements IRequestApi {

    @Override
    public String getApi() {
        return "black_list_delete";
    }

    public String black_list_id;

    public RemoveBlackApi setId(String black_list_id) {
        this.black_list_id = black_list_id;
        return this;
    }
}
