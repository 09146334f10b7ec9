/*
 * Retrofit service interface in which every method takes its target in @Url. All methods except
 * download return the body as an Observable<String>, which relies on the scalars converter
 * registered in RetrofitClient.
 */
package com.selvelio.live.network;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 网络请求接口
 */

public interface IApi {

    @GET
    Observable<String> executeGetParams(@Url String url, @QueryMap Map<String, String> params);

    @HTTP(hasBody = true, method = "POST")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<String> executeGetParams(@Url String url, @Body RequestBody params);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST
    Observable<String> executeJsonParams(@Url String url, @Body RequestBody params);

    /**
     * max-age=0 makes OkHttp revalidate any cached copy with the server before using it.
     */
    @Headers("Cache-Control: public, max-age=0")
    @GET
    Observable<String> executeCachePostParams(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Parameters go into the query string, and the POST carries no form body.
     */
    @POST
    Observable<String> executePostParams(@Url String url, @QueryMap Map<String, String> params);

    @PUT
    Observable<String> executePutParams(@Url String url, @QueryMap Map<String, String> params);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST
    Observable<String> executePostParamsforyane(@Url String url, @QueryMap Map<String, String> params);

    @Multipart
    @POST
    Observable<String> upLoad(@Url String url, @PartMap Map<String, RequestBody> body);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);

    @Multipart
    @POST
    Observable<String> uploadPic(@Url String url, @PartMap Map<String, RequestBody> body, @QueryMap Map<String, Object> extraParams);
}
