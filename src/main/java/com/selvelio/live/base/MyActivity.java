package com.selvelio.live.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.selvelio.live.view.dialog.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every screen in the live part. onCreate sets the layout from getLayoutId(), binds the
 * ButterKnife fields, injects the ARouter extras, sets up the status bar and the title bar, registers
 * the screen with EventBus when it has @Subscribe methods, and then runs initView() and initData().
 */
public abstract class MyActivity extends AppCompatActivity implements OnTitleBarListener {

    private ImmersionBar mImmersionBar;
    private BaseDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        TitleBar titleBar = findTitleBar(getWindow().getDecorView());
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            if (titleBar != null) {
                getStatusBarConfig().titleBar(titleBar);
            }
            getStatusBarConfig().init();
        }
        initActivity();
    }

    /**
     * Registers with EventBus and runs initView() and initData(); MvpActivity binds its presenters
     * before calling this.
     */
    protected void initActivity() {
        if (hasSubscriberMethods(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public MyActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Whether onCreate applies the status bar settings (dark font per statusBarDarkFont()).
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean statusBarDarkFont() {
        return true;
    }

    /**
     * The ImmersionBar of this screen; callers change it and call init() to apply.
     */
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont());
        }
        return mImmersionBar;
    }

    /**
     * Title bar back button: behaves like the system back key.
     */
    public void onLeftClick(View v) {
        onBackPressed();
    }

    public void onTitleClick(View v) {
    }

    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    public void log(Object object) {
        Log.d(getClass().getSimpleName(), String.valueOf(object));
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * Shows the wait dialog with the given message (none when null) until hideLoading() or one of
     * showComplete/showEmpty/showError is called.
     */
    public void showLoading(CharSequence text) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hideLoading();
        mLoadingDialog = new WaitDialog.Builder(this)
                .setMessage(text)
                .show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    public void showComplete() {
        hideLoading();
    }

    public void showEmpty() {
        hideLoading();
    }

    public void showError() {
        hideLoading();
    }

    /**
     * The first TitleBar in the view tree, or null.
     */
    static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * Whether the class or one of its own (non-framework) superclasses declares an @Subscribe
     * method; EventBus refuses to register an object without one.
     */
    static boolean hasSubscriberMethods(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
