/*
 * Request for "feedback" sending one content string, assigned through a setter that returns this
 * for chaining.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class FeedBcakApi implements IRequestApi {

    @Override
    public String getApi() {
        return "feedback";
    }

    public String content;

    public FeedBcakApi setContent(String content) {
        this.content = content;
        return this;
    }

}
