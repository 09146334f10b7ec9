/** Stand-in for the EasyHttp library (com.hjq.http, not served on Maven Central): a request description. */
package com.hjq.http.config;

/**
 * One request. Its public non-static fields (declared in the class or its superclasses) are sent as
 * the form fields of the POST; {@link #getApi()} is appended to the server's host and path.
 */
public interface IRequestApi {

    String getApi();
}
