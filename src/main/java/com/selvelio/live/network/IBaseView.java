package com.selvelio.live.network;

/**
 * 订阅的View的接口
 */

public interface IBaseView {

    /**
     * Toast土丝
     */
    void toast(String message);
}
