package com.selvelio.live.mvp.proxy;

/**
 * MVP的Presenter代理类
 */

public interface IMvpPresenterProxy {
    //绑定Presenter
    void bindPresenter();

    //解绑Presenter
    void unbindPresenter();
}
