/*
 * Lazy-loading fragment that owns an MVP presenter proxy: it creates and binds the proxy on init
 * and unbinds it on destroy.
 */
package com.selvelio.live.mvp;

import com.selvelio.live.base.MyLazyFragment;
import com.selvelio.live.mvp.proxy.IMvpPresenterProxy;
import com.selvelio.live.mvp.proxy.MvpPresenterProxyImpl;

/**
 * Mvp  的懒加载 Fragment
 */

public abstract class MvpLazyFragment extends  MyLazyFragment implements IMvpView{

    //MVP的代理类
    public IMvpPresenterProxy mMvpProxy;

    public IMvpPresenterProxy createPresenterProxy() {
        return new MvpPresenterProxyImpl(this);
    }

    @Override
    public void initFragment() {
        // Binding comes before super.initFragment(), so presenters are already bound when the base
        // initialization continues.
        mMvpProxy = createPresenterProxy();
        mMvpProxy.bindPresenter();
        super.initFragment();
    }

    @Override
    public void onDestroy() {
        // This is null if initFragment never ran, and then there is nothing to unbind.
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
        super.onDestroy();
    }

}
