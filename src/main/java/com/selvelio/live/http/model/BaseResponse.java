package com.selvelio.live.http.model;

/**
 * The live server's envelope {"code":…, "msg":…, "data":…} as RequestHandler builds it for an
 * OnHttpListener&lt;BaseResponse&gt;. data keeps the raw JSON text of the payload (a string payload
 * as the string itself), so callers parse it themselves.
 */
public class BaseResponse {

    public String code;
    public String msg;
    public String data;

    public BaseResponse(String code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
