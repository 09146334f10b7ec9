/*
 * Generic wrapper for a server reply: errorCode, errorMsg and a payload of type T, read back
 * through plain getters.
 */
package com.selvelio.live.http.model;

/**
 *  描述：服务器返回结果（主要用于 POJO 对象的解析）
 */
public class HttpData<T> {

    public int errorCode;
    public String errorMsg;
    public T data;

    public int getCode() {
        return errorCode;
    }

    public String getMessage() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
