/** Stand-in for the EasyHttp library (com.hjq.http, not served on Maven Central): the server address. */
package com.hjq.http.config;

/** URL of a request = getHost() + getPath() + IRequestApi.getApi(). */
public interface IRequestServer {

    String getHost();

    String getPath();
}
