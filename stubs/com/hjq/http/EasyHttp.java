/** Stand-in for the EasyHttp library (com.hjq.http, not served on Maven Central): entry point. */
package com.hjq.http;

import android.content.Context;

/** {@code EasyHttp.post(context).api(api).request(listener[, showDialog])}. */
public final class EasyHttp {

    private EasyHttp() {
    }

    public static PostRequest post(Context context) {
        return new PostRequest(context);
    }
}
