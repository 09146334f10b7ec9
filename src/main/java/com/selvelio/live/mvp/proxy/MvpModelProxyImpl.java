package com.selvelio.live.mvp.proxy;

import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP 的Model代理类: bindModel() creates each @MvpInject model field of a presenter (its class and
 * superclasses). The presenter sets itself as the model's listener before each call.
 */
public class MvpModelProxyImpl implements IMvpModelProxy {

    private final Object mPresenter;
    private final List<MvpModel> mModels = new ArrayList<>();

    public MvpModelProxyImpl(Object presenter) {
        mPresenter = presenter;
    }

    @Override
    public void bindModel() {
        for (Field field : injectFields(mPresenter.getClass())) {
            Class<?> type = field.getType();
            if (!MvpModel.class.isAssignableFrom(type)) {
                throw new IllegalStateException("@MvpInject field " + field + " is not a MvpModel");
            }
            MvpModel model = (MvpModel) newInstance(type);
            set(field, mPresenter, model);
            mModels.add(model);
        }
    }

    /**
     * Forgets the models; their listener stays, so a request still running reports to the (by
     * then detached) presenter instead of failing.
     */
    @Override
    public void unbindModel() {
        mModels.clear();
    }

    /**
     * The @MvpInject fields of the class and of its superclasses up to the framework classes.
     */
    static List<Field> injectFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(MvpInject.class)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    static void set(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot set " + field, e);
        }
    }
}
