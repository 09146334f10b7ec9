/** Stand-in for the EasyHttp library (com.hjq.http, not served on Maven Central): result callback. */
package com.hjq.http.listener;

/** Callbacks arrive on the main thread, and only while the requesting Context is alive. */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
