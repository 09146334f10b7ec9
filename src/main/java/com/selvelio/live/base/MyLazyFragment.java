package com.selvelio.live.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.selvelio.live.view.dialog.WaitDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the live part's fragments. onCreateView inflates getLayoutId() and binds the ButterKnife
 * fields; initFragment() (EventBus registration when the class has @Subscribe methods, then
 * initView() and initData()) runs once per view, at the fragment's first onResume, so pages that a
 * pager keeps below RESUMED are not loaded until they are shown. Subclasses that override onResume
 * call super first and so always find their views initialised.
 */
public abstract class MyLazyFragment extends Fragment implements OnTitleBarListener {

    private boolean mInitialized;
    private TitleBar mTitleBar;
    private BaseDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mTitleBar = MyActivity.findTitleBar(view);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mInitialized && getView() != null) {
            mInitialized = true;
            initFragment();
        }
    }

    /**
     * Runs once for each created view (see the class comment).
     */
    public void initFragment() {
        if (MyActivity.hasSubscriberMethods(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        if (isShownToUser()) {
            applyStatusBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mInitialized && isShownToUser()) {
            applyStatusBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mInitialized && isShownToUser()) {
            applyStatusBar();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        mInitialized = false;
        mTitleBar = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Neither this fragment nor a parent is hidden or marked invisible by a pager.
     */
    private boolean isShownToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return isAdded();
    }

    private void applyStatusBar() {
        if (!isStatusBarEnabled() || getActivity() == null) {
            return;
        }
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont());
        if (mTitleBar != null) {
            bar.titleBar(mTitleBar);
        }
        bar.init();
    }

    /**
     * Whether this fragment sets the status bar when it is shown; off unless a subclass turns it on.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean statusBarDarkFont() {
        return true;
    }

    /**
     * Title bar back button: behaves like the system back key of the hosting activity.
     */
    public void onLeftClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void onTitleClick(View v) {
    }

    public void onRightClick(View v) {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View view = getView();
        return view == null ? null : (V) view.findViewById(id);
    }

    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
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

    public void showLoading(CharSequence text) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        hideLoading();
        mLoadingDialog = new WaitDialog.Builder(activity)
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
}
