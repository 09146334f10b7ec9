/*
 * Request for "bank_list" with an int page field, defaulting to 0, set through a chained setter.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class BankCardListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "bank_list";
    }

    public int page;

    public BankCardListApi setPage(int page) {
        this.page = page;
        return this;
    }
}
