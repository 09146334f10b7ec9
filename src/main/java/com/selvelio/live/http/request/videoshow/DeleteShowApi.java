/*
 * Request to the "dynamic_del" path carrying a single id, set through a chainable setter that
 * returns this.
 */
package com.selvelio.live.http.request.videoshow;

import com.hjq.http.config.IRequestApi;

public class DeleteShowApi implements IRequestApi {

    public String id;
    public DeleteShowApi setId(String id){
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "dynamic_del";
    }
}
