/*
 * OkHttp interceptor whose behavior depends on a login flag that RetrofitClient sets on every
 * getInstance call. In login mode the request passes through unchanged and the response's
 * Set-Cookie headers are read. Otherwise a token header and a sync header are added before the
 * request proceeds.
 */
package com.selvelio.live.network;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.selvelio.live.utils.com.UserUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookiesInterceptorManager implements Interceptor {

    public Context context;
    public boolean isForLogin;

    public CookiesInterceptorManager(Context context) {
        // Keeps the application context, so the interceptor does not hold on to a shorter-lived
        // one.
        this.context = context.getApplicationContext();

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Response response;
        if (isForLogin) {
            Request request = original.newBuilder()
                    .build();
            response = chain.proceed(request);


            List<String> cookies = response.headers("Set-Cookie");
            if (!cookies.isEmpty()) {
                final StringBuffer cookieBuffer = new StringBuffer();
                for (String cookie : cookies) {
                    cookieBuffer.append(cookie).append(";");
                }
                String value = cookieBuffer.toString();
            }
        } else {
            Request.Builder requestBuilder = original.newBuilder();
            // null2Length0 turns a null token into an empty string, since OkHttp's addHeader
            // rejects null values.
            requestBuilder.addHeader("token", StringUtils.null2Length0(UserUtil.getToken()));//添加请求头信息，serssion，token 自己后台定
            requestBuilder.addHeader("sync", 1 + "");
            response = chain.proceed(requestBuilder.build());
        }

        return response;
    }

    public void setForLogin(boolean login) {
        isForLogin = login;
    }
}
