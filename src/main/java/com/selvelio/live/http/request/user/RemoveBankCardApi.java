/*
 * Request for "bank_list_delete" carrying one id, null until setId is called on the chain.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class RemoveBankCardApi implements IRequestApi {

    @Override
    public String getApi() {
        return "bank_list_delete";
    }

    public String id;

    public RemoveBankCardApi setId(String id) {
        this.id = id;
        return this;
    }
}
