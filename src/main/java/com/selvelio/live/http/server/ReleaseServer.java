package com.selvelio.live.http.server;

import com.hjq.http.config.IRequestServer;

/**
 *    desc   : 正式环境服务器
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        // The host ends with a slash, so appended request paths should not start with one. The
        // system property live.api.host overrides it and must end with a slash too.
        return System.getProperty("live.api.host", "https://api.live.example/api/");
    }

    @Override
    public String getPath() {
        return "";
    }
}
