/*
 * Request to the "dynamic_list" path with page and type numbers; both stay 0 if their setters are
 * never called.
 */
package com.selvelio.live.http.request.videoshow;

import com.hjq.http.config.IRequestApi;

public class VideoShowApi implements IRequestApi {

    public int page;
    public VideoShowApi setPage(int page){
        this.page = page;
        return this;
    }

    public int type;
    public VideoShowApi setType(int type){
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "dynamic_list";
    }
}
