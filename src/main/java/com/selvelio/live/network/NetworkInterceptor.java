package com.selvelio.live.network;

import android.content.Context;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    public  String HEADER ="Mozilla/5.0 (Android;) AppleWebKit/537.36 (KHTML, like Gecko) Version/ally1.0 Mobile Safari/537.36";
    public Context context;
    public NetworkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // 无网络时强制使用缓存
        if (!CommonUtils.isNetworkConnected(context)) {
            // FORCE_CACHE makes OkHttp answer from the cache alone and return a 504 response when
            // nothing is cached.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }

        Response originalResponse = chain.proceed(request);

        Response response;
        Response.Builder responseBuilder = originalResponse.
                newBuilder().removeHeader("Pragma");
        response = responseBuilder.build();

        return response;
    }
}
