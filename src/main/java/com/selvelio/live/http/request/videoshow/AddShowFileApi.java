/*
 * Request for the same "video_upload" path as AddShowApi, but carrying a v_id and text content
 * instead of an image and a video; its setters return this for chaining.
 */
package com.selvelio.live.http.request.videoshow;

import com.hjq.http.config.IRequestApi;

public class AddShowFileApi implements IRequestApi {


    public String v_id;
    public AddShowFileApi setV_id(String v_id){
        this.v_id = v_id;
        return this;
    }

    public String content;
    public AddShowFileApi setContent(String content){
        this.content = content;
        return this;
    }

    @Override
    public String getApi() {
        return "video_upload";
    }
}
