package com.selvelio.live.http.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unwraps the live server's envelope {"code":…, "msg":…, "data":…} (success code 20000) for the
 * listener's type: String gets the whole body text (callers check the code themselves),
 * BaseResponse gets code, msg and the raw data text, any other type is parsed from data. Another
 * code fails the request with the server's msg as the exception message.
 */
public final class RequestHandler implements IRequestHandler {

    public static final String SUCCESS_CODE = "20000";

    @Override
    public Object requestSucceed(Context context, IRequestApi api, Response response, Type type) throws Exception {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            JSONObject json = parse(text);
            String msg = json == null ? null : json.getString("msg");
            throw new ResultException(msg != null ? msg : "服务器响应异常(" + response.code() + ")");
        }
        if (type == String.class) {
            return text;
        }

        JSONObject json = parse(text);
        if (json == null) {
            throw new ResultException("数据解析异常");
        }
        String code = json.getString("code");
        String msg = json.getString("msg");
        if (!SUCCESS_CODE.equals(code)) {
            throw new ResultException(msg != null ? msg : "请求失败(" + code + ")");
        }
        String data = json.getString("data");
        if (type == BaseResponse.class) {
            return new BaseResponse(code, msg, data);
        }
        if (data == null || data.isEmpty()) {
            return isList(type) ? new ArrayList<>() : null;
        }
        try {
            return JSON.parseObject(data, type);
        } catch (JSONException e) {
            throw new ResultException("数据解析异常");
        }
    }

    /**
     * The body as a JSON object, or null when it is not one.
     */
    private static JSONObject parse(String text) {
        try {
            return JSON.parseObject(text, Feature.OrderedField);
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }

    @Override
    public Exception requestFail(Context context, IRequestApi api, Exception e) {
        if (e instanceof ResultException) {
            return e;
        }
        if (e instanceof SocketTimeoutException) {
            return new IOException("服务器请求超时，请稍后再试", e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new IOException("网络连接失败，请检查网络", e);
        }
        if (e instanceof IOException) {
            return new IOException("网络请求异常，请稍后再试", e);
        }
        if (e instanceof JSONException) {
            return new ResultException("数据解析异常");
        }
        return e;
    }

    private static boolean isList(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw instanceof Class && List.class.isAssignableFrom((Class<?>) raw);
    }

    /**
     * A request the server answered with a code other than 20000 (or could not be read); the
     * message is the server's msg.
     */
    public static final class ResultException extends Exception {

        public ResultException(String message) {
            super(message);
        }
    }
}
