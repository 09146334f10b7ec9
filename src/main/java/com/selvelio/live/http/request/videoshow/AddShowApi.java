/*
 * Describes a request to the "video_upload" path carrying an image, a video and text content; each
 * setter stores its argument and returns the same object, so calls can be chained before the
 * request is sent.
 */
package com.selvelio.live.http.request.videoshow;

import com.hjq.http.config.IRequestApi;

public class AddShowApi implements IRequestApi {

    public String img;
        public AddShowApi setImg ( String img){
            this.img = img;
            return this;
        }

    public String video;
        public AddShowApi setVideo(String video){
        this.video = video;
        return this;
        }

    public String content;
        public AddShowApi setContent(String content){
            this.content = content;
            return this;
        }


    @Override
    public String getApi() {
        return "video_upload";
    }
}
