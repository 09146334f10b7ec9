/*
 * Request for "weixin_login_whether" carrying a weixin_id string, null until set through the
 * chained setter.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class IsWeChatBindApi implements IRequestApi {

    @Override
    public String getApi() {
        return "weixin_login_whether";
    }

    public String weixin_id;

    public IsWeChatBindApi setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
        return this;
    }
}
