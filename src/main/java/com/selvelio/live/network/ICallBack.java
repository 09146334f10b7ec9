package com.selvelio.live.network;

public interface ICallBack {
    /**
     * 成功
     *
     * @param json
     */
    void onSuccess(String json);

    /**
     * 失败
     *
     * @param message
     */
    void onFailed(String message);
}
