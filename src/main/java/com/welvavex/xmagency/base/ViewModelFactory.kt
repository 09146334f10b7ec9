package com.welvavex.xmagency.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvavex.xmagency.http.BaseRepository
import kotlin.reflect.KClass

/** activity 在业务层实现ViewModel的创建 返回BVM
 * inline reified 表示 泛型BVM 可以使用反射
 */
inline fun <reified BVM : BaseViewModel> initViewModel(activity: FragmentActivity, vmClass: KClass<BVM>, rClass: KClass<out BaseRepository>): BVM {
    // The provider caches by vmClass, so create runs only once per activity scope. Later calls
    // reuse that instance and its repository.
    return ViewModelProvider(activity, object : ViewModelProvider.NewInstanceFactory() {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            // Needs a public BVM constructor taking exactly rClass, plus a public no-argument
            // rClass constructor. modelClass is ignored.
            return vmClass.java.getConstructor(rClass.java).newInstance(rClass.java.newInstance()) as VM
        }
    }).get(vmClass.java)
}
/**
 * inline   表示函数内联
 * reified 表示 泛型BVM 可以使用反射
 */

inline fun <reified BVM : BaseViewModel> initViewModel(fragment: Fragment, vmClass: KClass<BVM>,rClass: KClass<out BaseRepository>): BVM {
    // Same as the activity version, but tied to the fragment's scope.
    return ViewModelProvider(fragment, object : ViewModelProvider.NewInstanceFactory() {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
           return  vmClass.java.getConstructor(rClass.java).newInstance(rClass.java.newInstance()) as VM
        }
    }).get(vmClass.java)
}

/** The same, called inside an activity with the activity as receiver. */
@JvmName("initActivityViewModel")
inline fun <reified BVM : BaseViewModel> FragmentActivity.initViewModel(vmClass: KClass<BVM>, rClass: KClass<out BaseRepository>): BVM =
    initViewModel(this, vmClass, rClass)

/** The same, called inside a fragment with the fragment as receiver. */
@JvmName("initFragmentViewModel")
inline fun <reified BVM : BaseViewModel> Fragment.initViewModel(vmClass: KClass<BVM>, rClass: KClass<out BaseRepository>): BVM =
    initViewModel(this, vmClass, rClass)
