/** Stand-in for the EasyHttp library (com.hjq.http, not served on Maven Central): response/error handler. */
package com.hjq.http.config;

import android.content.Context;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns an HTTP response into the listener's result type, and errors into the exception the listener
 * receives. Both methods run on a background thread.
 */
public interface IRequestHandler {

    /**
     * @param type the listener's generic argument (OnHttpListener&lt;T&gt;), found by reflection
     * @return the object handed to OnHttpListener.onSucceed; an exception thrown here goes through
     *         {@link #requestFail} and then to OnHttpListener.onFail
     */
    Object requestSucceed(Context context, IRequestApi api, Response response, Type type) throws Exception;

    /** @return the exception handed to OnHttpListener.onFail ({@code api} may be null) */
    Exception requestFail(Context context, IRequestApi api, Exception e);
}
