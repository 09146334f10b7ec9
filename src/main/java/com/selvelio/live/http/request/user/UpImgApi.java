/*
 * Request for "photo_upload" carrying photo as a single String, assigned through a chained setter.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class UpImgApi implements IRequestApi {

    @Override
    public String getApi() {
        return "photo_upload";
    }

    public String photo;

    public UpImgApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }
}
