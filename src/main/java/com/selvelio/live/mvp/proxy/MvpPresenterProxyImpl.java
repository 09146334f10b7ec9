/*
 * Wires presenters into a view by reflection, reusing the field scan, constructor call and field
 * setter of MvpModelProxyImpl. Each presenter and its model proxy are stored at matching positions
 * in two lists, so unbindPresenter can release all models first and then detach all presenters.
 */
package com.selvelio.live.mvp.proxy;

import com.selvelio.live.mvp.IMvpView;
import com.selvelio.live.mvp.MvpPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP 的Presenter代理类: bindPresenter() creates each @MvpInject presenter field of the view (its
 * class and superclasses), attaches the view and creates the presenter's @MvpInject models;
 * unbindPresenter() detaches them again.
 */
public class MvpPresenterProxyImpl implements IMvpPresenterProxy {

    private final IMvpView mView;
    private final List<MvpPresenter> mPresenters = new ArrayList<>();
    private final List<IMvpModelProxy> mModelProxies = new ArrayList<>();

    public MvpPresenterProxyImpl(IMvpView view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindPresenter() {
        // The fields come from the view's class and its superclasses, and the scan stops at
        // android, androidx and java classes.
        for (Field field : MvpModelProxyImpl.injectFields(mView.getClass())) {
            Class<?> type = field.getType();
            if (!MvpPresenter.class.isAssignableFrom(type)) {
                // A wrongly typed @MvpInject field fails at once with IllegalStateException.
                // Presenters already created for earlier fields stay attached and listed.
                throw new IllegalStateException("@MvpInject field " + field + " is not a MvpPresenter");
            }
            MvpPresenter presenter = (MvpPresenter) MvpModelProxyImpl.newInstance(type);
            // The view is attached before the models are bound, so the presenter already has its
            // view once its models exist.
            presenter.attach(mView);
            IMvpModelProxy modelProxy = new MvpModelProxyImpl(presenter);
            modelProxy.bindModel();
            // The view's field is set only after bindModel succeeds, so a failure there leaves
            // that field unset.
            MvpModelProxyImpl.set(field, mView, presenter);
            mPresenters.add(presenter);
            mModelProxies.add(modelProxy);
        }
    }

    @Override
    public void unbindPresenter() {
        // Models are released before presenters are detached. Both lists are then cleared, so a
        // second call does nothing.
        for (IMvpModelProxy modelProxy : mModelProxies) {
            modelProxy.unbindModel();
        }
        for (MvpPresenter presenter : mPresenters) {
            presenter.detach();
        }
        mModelProxies.clear();
        mPresenters.clear();
    }
}
