/** Stand-in for the EasyHttp library (com.hjq.http, not served on Maven Central): global configuration. */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Built with {@link #with(OkHttpClient)} and installed with {@link #into()}, which replaces the
 * previous global configuration. Requests read the configuration that is installed when they start.
 */
public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private boolean mLog;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private int mRetryCount;
    private Map<String, String> mParams = new LinkedHashMap<>();

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        if (client == null) {
            throw new IllegalArgumentException("OkHttpClient is null");
        }
        return new EasyConfig(client);
    }

    public EasyConfig setLog(boolean log) {
        mLog = log;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    /** Number of extra attempts after an IOException. */
    public EasyConfig setRetryCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("retry count < 0");
        }
        mRetryCount = count;
        return this;
    }

    /** A form field added to every request (a field of the request itself wins); null values are skipped. */
    public EasyConfig addParam(String key, String value) {
        if (key != null && value != null) {
            mParams.put(key, value);
        }
        return this;
    }

    public void into() {
        if (mServer == null) {
            throw new IllegalArgumentException("The request server is not set");
        }
        if (mHandler == null) {
            throw new IllegalArgumentException("The request handler is not set");
        }
        mParams = Collections.unmodifiableMap(new LinkedHashMap<>(mParams));
        sConfig = this;
    }

    static EasyConfig getInstance() {
        EasyConfig config = sConfig;
        if (config == null) {
            throw new IllegalStateException("EasyConfig.into() has not been called");
        }
        return config;
    }

    OkHttpClient getClient() {
        return mClient;
    }

    boolean isLog() {
        return mLog;
    }

    IRequestServer getServer() {
        return mServer;
    }

    IRequestHandler getHandler() {
        return mHandler;
    }

    int getRetryCount() {
        return mRetryCount;
    }

    Map<String, String> getParams() {
        return mParams;
    }
}
