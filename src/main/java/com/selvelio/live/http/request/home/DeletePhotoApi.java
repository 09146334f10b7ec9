/*
 * Request for Api.PHOTO_DEL carrying the id of the album photo to remove, set through a setter
 * that returns this.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 删除相册 photo.
 */
public class DeletePhotoApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.PHOTO_DEL;
    }

    public String photo_id;

    public DeletePhotoApi setPhotoId(String photo_id) {
        this.photo_id = photo_id;
        return this;
    }
}
