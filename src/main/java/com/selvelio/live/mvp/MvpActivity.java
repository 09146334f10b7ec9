/*
 * Makes an activity act as an IMvpView by holding one presenter proxy for its lifetime. The four
 * loading callbacks forward to the base activity's show methods.
 */
package com.selvelio.live.mvp;

import com.selvelio.live.base.MyActivity;
import com.selvelio.live.mvp.proxy.IMvpPresenterProxy;
import com.selvelio.live.mvp.proxy.MvpPresenterProxyImpl;

/**
 * Mvp 的 Activity: its @MvpInject presenters are created and bound before initView/initData and
 * unbound when it is destroyed.
 */
public abstract class MvpActivity extends MyActivity implements IMvpView {

    //MVP的代理类
    public IMvpPresenterProxy mMvpProxy;

    /**
     * This is an overridable factory, so a subclass may return another IMvpPresenterProxy
     * implementation.
     */
    public IMvpPresenterProxy createPresenterProxy() {
        return new MvpPresenterProxyImpl(this);
    }

    @Override
    protected void initActivity() {
        mMvpProxy = createPresenterProxy();
        // Binding runs before super.initActivity, so the @MvpInject fields are already set during
        // that setup. Calling super first would leave them null there.
        mMvpProxy.bindPresenter();
        super.initActivity();
    }

    @Override
    protected void onDestroy() {
        // mMvpProxy is still null if the activity is destroyed before initActivity ran, so this
        // check avoids a NullPointerException.
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
        super.onDestroy();
    }

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void onComplete() {
        showComplete();
    }

    @Override
    public void onError() {
        showError();
    }

    @Override
    public void onEmpty() {
        showEmpty();
    }
}
