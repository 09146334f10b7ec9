/*
 * Request for "host_applies_upload" gathering seven string fields through chained setters. Every
 * field except id_card_image starts null; id_card_image holds JSON text rather than a list, so its
 * setter converts the list argument before storing it.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.utils.com.FastJsonUtils;

import java.util.List;

public class ApplyAnchorApi implements IRequestApi {

    @Override
    public String getApi() {
        return "host_applies_upload";
    }

    public String code;
    public String id_card;
    /**
     * Starts as an empty JSON array text, so the field is not null even when setId_card_image is
     * never called.
     */
    public String id_card_image = "[]";
    public String iphone;
    public String username;
    public String video;
    public String weixin;

    public ApplyAnchorApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ApplyAnchorApi setId_card(String id_card) {
        this.id_card = id_card;
        return this;
    }

    public ApplyAnchorApi setId_card_image(List<String> id_card_image) {
        // Each call replaces the previous value entirely; nothing is appended to the text of
        // earlier lists.
        this.id_card_image = FastJsonUtils.toJsonString(id_card_image);
        return this;
    }

    public ApplyAnchorApi setIphone(String iphone) {
        this.iphone = iphone;
        return this;
    }

    public ApplyAnchorApi setUsername(String username) {
        this.username = username;
        return this;
    }

    public ApplyAnchorApi setVideo(String video) {
        this.video = video;
        return this;
    }

    public ApplyAnchorApi setWeixin(String weixin) {
        this.weixin = weixin;
        return this;
    }
}
