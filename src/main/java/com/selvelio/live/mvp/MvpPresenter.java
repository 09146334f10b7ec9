package com.selvelio.live.mvp;

import android.content.Context;

import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Mvp 的 Presenter: created by MvpPresenterProxyImpl for each @MvpInject field of a view, which
 * also creates the presenter's own @MvpInject models. Once detached, getView() returns a stand-in
 * that ignores every call, so a request that completes after the view is gone does nothing.
 */
public abstract class MvpPresenter<V extends IMvpView> {

    private V mView;
    private V mIgnoringView;

    public void attach(V view) {
        mView = view;
        mIgnoringView = null;
    }

    public void detach() {
        if (mView != null) {
            mIgnoringView = ignoringView(mView);
        }
        mView = null;
    }

    public V getView() {
        return mView != null ? mView : mIgnoringView;
    }

    /**
     * The view's context, or null once detached.
     */
    public Context getContext() {
        return mView == null ? null : mView.getContext();
    }

    /**
     * A proxy with every public interface of the view's class, answering each call with the
     * default value of its return type (null if the interfaces cannot be combined).
     */
    @SuppressWarnings("unchecked")
    private static <V> V ignoringView(V view) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (Modifier.isPublic(i.getModifiers())) {
                    interfaces.add(i);
                }
            }
        }
        final String viewName = view.getClass().getName();
        try {
            return (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                    interfaces.toArray(new Class<?>[0]),
                    (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.equals("equals") && args != null && args.length == 1) return proxy == args[0];
                        if (name.equals("hashCode") && method.getParameterTypes().length == 0) return System.identityHashCode(proxy);
                        if (name.equals("toString") && method.getParameterTypes().length == 0) return "detached " + viewName;
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) return false;
                        if (type == char.class) return '\0';
                        if (type == byte.class) return (byte) 0;
                        if (type == short.class) return (short) 0;
                        if (type == int.class) return 0;
                        if (type == long.class) return 0L;
                        if (type == float.class) return 0f;
                        if (type == double.class) return 0d;
                        return null;
                    });
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
