/*
 * Contract a view implements so presenters can get a Context and report loading, error, success
 * and empty states.
 */
package com.selvelio.live.mvp;

import android.content.Context;

public interface IMvpView {
    Context getContext();

    /**
     * 加载中
     */
    void onLoading();

    /**
     * 加载错误
     */
    void onError();

    /**
     * 加载成功
     */
    void onComplete();

    /**
     * 无内容
     */
    void onEmpty();
}
