/*
 * Returns a typed data binding, either by setting an activity's content view from a layout or by
 * binding a view that is already inflated.
 */
package com.welvavex.xmagency.base

import android.app.Activity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * activity 实现databinging 放回对象
 */
inline  fun <reified VDB : ViewDataBinding> initDataBinding(activity: Activity, @LayoutRes layoutId: Int): VDB {
    return DataBindingUtil.setContentView<VDB>(activity, layoutId)
}
/**
 *  view实现databinging
 */
inline fun <reified VDB : ViewDataBinding> initDataBinding(view: View): VDB {
    // The !! throws a NullPointerException if bind returns null.
    return DataBindingUtil.bind<VDB>(view)!!
}
