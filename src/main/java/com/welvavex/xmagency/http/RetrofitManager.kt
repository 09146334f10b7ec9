/*
 * Holds one lazily built Retrofit over an OkHttpClient with 10-second connect, write and read
 * timeouts, using MyGsonConverterFactory and Const.HOST_URL as its base. create makes service
 * proxies from it. apis caches the Apis proxy, so getApis returns the same instance on every call.
 */
package com.welvavex.xmagency.http

import com.welvavex.xmagency.app.Const
import com.welvavex.xmagency.http.converter.MyGsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitManager {

    private val okHttpClient by lazy {
        initOkHttpClient()
    }

    private fun initOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Building this reads okHttpClient, so both are created on the first create call.
     */
    private val retrofit: Retrofit by lazy {
        initRetrofit()
    }

    private fun initRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(MyGsonConverterFactory.create())
            .baseUrl(Const.HOST_URL)
            .build()
    }


    fun <S> create(service: Class<S>): S {
        return retrofit.create(service)
    }

    /**
     * Renames the getter so it doesn't clash with getApis() below, which has the same JVM
     * signature.
     */
    @get:JvmName("apis")
    val apis: Apis by lazy { create(Apis::class.java) }

    // 首次使用时才创建接口实例
    fun getApis(): Apis {
        // Built once on first use, then reused.
        return apis
    }

}
