/*
 * Contract for issuing HTTP requests: each method takes a Context, a target URL and an ICallBack,
 * and reports the outcome through the callback instead of returning it.
 */
package com.selvelio.live.network;

import android.content.Context;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 网络请求Model的接口
 */

public interface IBaseModel {
    void doGetData(Context context, String url, Map params, ICallBack callBack);

    void doGetDataNoParams(Context context, String url, ICallBack callBack);

    void doGetJsonData(Context context, String url, JSONObject params, ICallBack callBack);

    /**
     * Unlike the other methods, this is sent with the shared login flag set.
     */
    void doLogin(Context context, String url, Map params, ICallBack callBack);

    void doPostData(Context context, String url, Map params, ICallBack callBack);

    void doPostDataNoParams(Context context, String url,  ICallBack callBack);

    void doPostDataforyane(Context context, String url, Map params, ICallBack callBack);

    void doPostJsonData(Context context, String url, JSONObject params, ICallBack callBack);

    void doPutData(Context context, String url, Map params, ICallBack callBack);

    void doUpLoad(Context context, String url, Map<String, RequestBody> params, ICallBack callBack);

    /**
     * params become multipart parts, while extraParams are sent separately as query parameters.
     */
    void doUpLoadPic(Context context, String url, Map<String, RequestBody> params, Map<String, Object> extraParams, ICallBack callBack);

    void dowload(Context context, String url, String fileName, ICallBack callBack);
}
