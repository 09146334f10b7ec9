/*
 * Adds ButterKnife view binding and toast shortcuts on top of the library's dialog builder, so
 * builder subclasses share them.
 */
package com.selvelio.live.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.base.BaseDialogFragment;
import com.hjq.toast.ToastUtils;

/**
 * <p>文件描述：基于BaseDialogFragment二次封装的的构建类是用于实现公共代码的逻辑处理。<p>
 */
public final class MyDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public B setContentView(@NonNull View view) {
            // Binds the builder's ButterKnife-annotated members to this view, then returns the
            // parent's result so calls can still be chained as type B.
            ButterKnife.bind(this, view);
            return super.setContentView(view);
        }

        public void toast(@StringRes int id) {
            ToastUtils.show(id);
        }

        public void toast(CharSequence text) {
            ToastUtils.show(text);
        }

        /**
         * The three overloads differ only in what they hand to ToastUtils.show.
         */
        public void toast(Object object) {
            ToastUtils.show(object);
        }
    }
}
