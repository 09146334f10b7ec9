/*
 * Sends requests to a fixed test host, ignoring the live.api.host override.
 */
package com.selvelio.live.http.server;

/**
 *    desc   : 测试环境服务器
 */
public class TestServer extends ReleaseServer {

    @Override
    public String getHost() {
        return "https://test.live.example:39003/api/";
    }
}
