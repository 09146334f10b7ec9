/*
 * Rx subscriber that turns a String response into ICallBack calls on the callback given at
 * construction. onNext parses the body as JSON and routes it by its code field. onError reports
 * either a fixed no-network message or the exception text.
 */
package com.selvelio.live.network;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {


    public ICallBack callBack;
    public Context context;

    public BaseSubscriber(ICallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }


    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

        // When CommonUtils reports no connection, a fixed message replaces the exception text.
        if (!CommonUtils.isNetworkConnected(context)) {
            callBack.onFailed("网络连接异常");
        } else {
            callBack.onFailed(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        try {
            JSONObject object = new JSONObject((String) t);// json数据去查询有没有其他的字段
            if (object.has("code")) {
                // Example: {"code":10012} goes to onFailed with the whole body, while {"code":0}
                // or a body with no code goes to onSuccess.
                if (object.getInt("code") == 10012) {
                    callBack.onFailed((String) t);
                } else {
                    callBack.onSuccess((String) t);
                }
            } else {
                callBack.onSuccess((String) t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailed((String) t);
        }
    }

    @Override
    public void onStart() {
    }
}
