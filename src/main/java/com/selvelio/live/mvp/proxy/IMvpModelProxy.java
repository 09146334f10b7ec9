package com.selvelio.live.mvp.proxy;

/**
 * MVP 的Model代理类
 */

public interface IMvpModelProxy {
    //绑定Model
    void bindModel();


    //解绑Model
    void unbindModel();
}
