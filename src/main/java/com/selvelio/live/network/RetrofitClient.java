/*
 * Lazily built singleton that owns one OkHttpClient, one Retrofit instance and the IApi proxy made
 * from it, and runs each request type for BaseModelImpl. Observable calls run on an IO thread, are
 * delivered on the main thread and are handed to a BaseSubscriber that maps them to ICallBack. The
 * static interceptorManager is created in the constructor, and every getInstance call sets its
 * login flag. Downloads use a plain Call and an AsyncTask instead of Rx.
 */
package com.selvelio.live.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单例获取Retrofit对象
 */

public class RetrofitClient {

    /**
     * getInstance creates this once; later calls reuse it and ignore the Context they pass.
     */
    public static RetrofitClient instance;
    public Context context;
    public OkHttpClient okHttpClient;
    public Retrofit mRetrofit;
    public IApi iApi;
    public static CookiesInterceptorManager interceptorManager;

    public static RetrofitClient getInstance(Context context) {
        return getInstance(context, false);
    }

    /**
     * synchronized keeps two threads from both seeing null and building two clients.
     */
    public static synchronized RetrofitClient getInstance(Context context, boolean isForLogin) {
        if (instance == null) {
            instance = new RetrofitClient(context.getApplicationContext());
        }
        // This runs on every call, not just the first, so a normal getInstance after doLogin turns
        // login mode back off.
        interceptorManager.setForLogin(isForLogin);
        return instance;


    }

    public RetrofitClient(Context context) {
        this.context = context.getApplicationContext();
        // Built before the OkHttpClient below so it can be added to the interceptor chain.
        interceptorManager = new CookiesInterceptorManager(context);
        //创建一个OkHttpClient并设置超时时间
        //设置缓存
        File cacheFile = new File(context.getCacheDir(), "responses");
        // 1024 * 1024 * 10 = 10,485,760 bytes of disk cache under the app cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10Mb

        // Application interceptors run in the order they are added, NetworkInterceptor first and
        // then interceptorManager; the second NetworkInterceptor runs at the network level, past
        // the cache layer.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new NetworkInterceptor(context))
                .addNetworkInterceptor(new NetworkInterceptor(context))
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptorManager)
                .build();

        // Scalars is registered before Gson so that String return types are read as raw text,
        // because Retrofit uses the first converter that accepts a type.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://api.example") //这个地址就是BASE_URL
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())   //使用gson来解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                .build();
        iApi = mRetrofit.create(IApi.class);

    }


    /**
     * Subscribes and unsubscribes on the IO scheduler and delivers results on the Android main
     * thread, so callbacks can touch views.
     */
    public <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * 执行get请求
     */
    public void getRequestParams(String url, Map params, ICallBack callBack) {

        // Retrofit Observables are cold, so the request starts only when subscribe is called here.
        iApi.executeGetParams(url, params)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber(callBack, context));

    }

    /**
     * Returns the raw Observable with no schedulers and no subscriber; the caller picks the
     * threads and triggers the request by subscribing.
     */
    public Observable<String> requestRxJava(String url, Map params) {
        return iApi.executeGetParams(url, params);
    }

    /**
     * 执行get请求
     */
    public void getRequestParams(String url, ICallBack callBack) {

        // ArrayMap exists from API 19 (KITKAT), so older devices fall back to HashMap; either way
        // the map is empty.
        Map params = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ArrayMap() : new HashMap();
        getRequestParams(url, params, callBack);
    }


    public void getJsonParams(String url, JSONObject params, ICallBack callBack) {
        // The JSONObject is serialized with toString() and goes out as a POST body through the
        // @HTTP overload.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        iApi.executeGetParams(url, requestBody)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber(callBack, context));

    }

    /**
     * 上传无缓存的post请求
     */
    public void postRequestParams(String url, Map params, ICallBack callBack) {

        iApi.executePostParams(url, params)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber<String>(callBack, context));
    }

    public void postforyane(String url, Map params, ICallBack callBack) {

        iApi.executePostParamsforyane(url, params)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber<String>(callBack, context));
    }

    /*
    * put请求
    * */
    public void putRequestParams(String url, Map params, ICallBack iCallBack) {

        iApi.executePutParams(url, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iCallBack, context));
    }

    public void postRequestParams(String url, ICallBack callBack) {

        Map params = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ArrayMap() : new HashMap();
        postRequestParams(url, params, callBack);
    }

    /**
     * Despite the name, this issues a GET whose max-age=0 header forces cache revalidation.
     */
    public void postCacheRequestParams(String url, Map params, ICallBack callBack) {

        iApi.executeCachePostParams(url, params)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber<String>(callBack, context));
    }

    /**
     * 上传的post请求
     */
    public void upLoad(String url, Map<String, RequestBody> params, ICallBack callBack) {
        iApi.upLoad(url, params)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber(callBack, context));
    }

    public void postJsonParams(String url, JSONObject params, ICallBack callBack) {
        // The body is the JSONObject's toString() text with an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());

        iApi.executeJsonParams(url, requestBody)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber(callBack, context));
    }

    public void uploadPic(String url, Map<String, RequestBody> params, Map extraMap, ICallBack callBack) {

        // extraMap values are added as query parameters alongside the multipart parts.
        iApi.uploadPic(url, params, extraMap)
                .compose(this.<String>applySchedulers())
                .subscribe(new BaseSubscriber(callBack, context));
    }

    public void dowload(String url, final String fileName, final ICallBack callBack) {

        // A plain Call rather than an Observable, so it runs outside the Rx scheduler setup.
        Call<ResponseBody> c = iApi.download(url);
        // enqueue runs the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread.
        c.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-2xx status and an empty body both report "2", the same code as a network
                // failure.
                if (!response.isSuccessful() || response.body() == null) {
                    callBack.onFailed("2");
                    return;
                }
                // Reading the streamed body touches the network, so the write runs in an AsyncTask
                // instead of on the main thread.
                new AsyncTask<Void, Long, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        boolean writtenToDisk = CommonUtils.writeResponseBodyToDisk(response.body(), fileName);
                        Log.e("Download", "file download was a success? " + writtenToDisk);
                        return writtenToDisk;
                    }

                    @Override
                    protected void onPostExecute(Boolean writtenToDisk) {
                        // onPostExecute runs on the main thread: "1" means the file was written,
                        // and "2" means writing failed.
                        if (writtenToDisk) {
                            callBack.onSuccess("1");
                        } else {
                            callBack.onFailed("2");
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection errors and similar failures report the same "2" as a failed write.
                callBack.onFailed("2");
            }
        });
    }
}
