/*
 * Builds the activity's view model by reflection before the base onCreate runs, so initView and
 * initData can already use it. The view model and repository classes are read from this class's
 * generic superclass arguments. The repository is created with its no-argument constructor and
 * passed to the view model's one-argument constructor.
 */
package com.welvavex.xmagency.base

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvavex.xmagency.R
import com.welvavex.xmagency.http.BaseRepository
import java.lang.reflect.ParameterizedType

abstract class BaseDBActivity<VDB : ViewDataBinding, BVM : BaseViewModel, BR : BaseRepository> :
    BaseActivity() {
    lateinit var binding: VDB
    lateinit var viewModel: BVM

    override fun onCreate(savedInstanceState: Bundle?) {
        val type = javaClass.genericSuperclass
            ?: throw NullPointerException("null cannot be cast to non-null type java.lang.reflect.ParameterizedType")
        // Works only when the direct superclass is BaseDBActivity with concrete type arguments;
        // for an indirect subclass, genericSuperclass is not a ParameterizedType and the cast
        // fails.
        val types = (type as ParameterizedType).actualTypeArguments
        val viewmodelClass = types[1] as Class<BVM>
        val repository = types[2] as Class<BR>
        viewModel =
            ViewModelProvider(this,
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                    return viewmodelClass.getConstructor(repository).newInstance(
                        repository.newInstance()
                    ) as VM
                }
            }).get(viewmodelClass)
        super.onCreate(savedInstanceState)
    }


    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(
            R.anim.activity_right_in,
            R.anim.activity_right_out
        )
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.activity_left_in,
            R.anim.activity_left_out
        )
    }


}
