/*
 * Implements the network model contract by forwarding every call to the shared RetrofitClient
 * singleton, which runs the request and reports to the given callback. doLogin is the only method
 * that asks for login mode; the rest ask for normal mode, which adds the token and sync headers.
 * The mode lives on one shared interceptor, so it holds whichever value the most recent
 * getInstance call set.
 */
package com.selvelio.live.network;

import android.content.Context;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 网络请求Model
 */

public class BaseModelImpl implements IBaseModel {
    @Override
    public void doGetData(Context context, String url, Map params, ICallBack callBack) {
        // Params go into the query string of a GET request.
        RetrofitClient.getInstance(context).getRequestParams(url, params, callBack);
    }

    @Override
    public void doGetDataNoParams(Context context, String url, ICallBack callBack) {
        RetrofitClient.getInstance(context).getRequestParams(url, callBack);
    }

    @Override
    public void doGetJsonData(Context context, String url, JSONObject params, ICallBack callBack) {
        // Despite the name, IApi sends this JSON body with the POST method.
        RetrofitClient.getInstance(context).getJsonParams(url, params, callBack);
    }

    @Override
    public void doLogin(Context context, String url, Map params, ICallBack callBack) {
        // Passing true switches the shared interceptor to login mode, so no token or sync header
        // is added.
        RetrofitClient.getInstance(context, true).postRequestParams(url, params, callBack);
    }

    @Override
    public void doPostData(Context context, String url, Map params, ICallBack callBack) {
        // Params go into the POST query string, not into a form body.
        RetrofitClient.getInstance(context).postRequestParams(url, params, callBack);
    }

    @Override
    public void doPostDataNoParams(Context context, String url, ICallBack callBack) {
        RetrofitClient.getInstance(context).postRequestParams(url, callBack);
    }

    @Override
    public void doPostDataforyane(Context context, String url, Map params, ICallBack callBack) {
        // Params still travel in the query string; the endpoint only adds a JSON Content-type
        // header.
        RetrofitClient.getInstance(context).postforyane(url, params, callBack);
    }

    @Override
    public void doPostJsonData(Context context, String url, JSONObject params, ICallBack callBack) {
        RetrofitClient.getInstance(context).postJsonParams(url, params, callBack);
    }

    @Override
    public void doPutData(Context context, String url, Map params, ICallBack callBack) {
        RetrofitClient.getInstance(context).putRequestParams(url, params, callBack);
    }

    @Override
    public void doUpLoad(Context context, String url, Map<String, RequestBody> body, ICallBack callBack) {
        RetrofitClient.getInstance(context).upLoad(url, body, callBack);
    }

    @Override
    public void doUpLoadPic(Context context, String url, Map<String, RequestBody> body, Map<String, Object> extraMap, ICallBack callBack) {
        // Parts go in the multipart body, and the extraMap entries go in the query string.
        RetrofitClient.getInstance(context).uploadPic(url, body, extraMap, callBack);
    }

    @Override
    public void dowload(Context context, String url, String fileName, ICallBack callBack) {
        // Writes the body to fileName and reports "1" on success or "2" on any failure.
        RetrofitClient.getInstance(context).dowload(url, fileName, callBack);
    }
}
