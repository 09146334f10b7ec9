/*
 * Event carrying the result of an authorization step: a type, an error code and an authorization
 * code.
 */
package com.selvelio.live.message;

/**
 * 微信专用
 */

public class WeChatMessage {
    /**
     * Leaves type and errCode at 0 and code at null until the setters fill them.
     */
    public WeChatMessage() {
    }
    /**
     * 类型
     */
    public int type;
    /**
     * 错误码
     */
    public int errCode;
    /**
     * 微信授权码
     */
    public String code;

    public WeChatMessage(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }


    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Renders all three fields and quotes code; a null code prints as the word null.
     */
    @Override
    public String toString() {
        return "WeChatMessage{" +
                "type=" + type +
                ", errCode=" + errCode +
                ", code='" + code + '\'' +
                '}';
    }
}
