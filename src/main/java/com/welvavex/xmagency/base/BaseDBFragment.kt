/*
 * Fragment counterpart of the reflective view model setup. In onCreate it reads the view model and
 * repository classes from the generic superclass arguments, builds the repository with its
 * no-argument constructor and hands it to the view model's constructor, then calls the base
 * onCreate. onCreateView replaces the base inflation so that the same layout is also bound for
 * data binding.
 */
package com.welvavex.xmagency.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvavex.xmagency.http.BaseRepository
import java.lang.reflect.ParameterizedType

abstract class BaseDBFragment<VDB : ViewDataBinding, BVM : BaseViewModel, BR : BaseRepository> :
    BaseFragment() {

    lateinit var binding: VDB
    lateinit var viewModel: BVM


    override fun onCreate(savedInstanceState: Bundle?) {
        val type = javaClass.genericSuperclass
            ?: throw NullPointerException("null cannot be cast to non-null type java.lang.reflect.ParameterizedType")
        val types = (type as ParameterizedType).actualTypeArguments
        val viewmodelClass = types[1] as Class<BVM>
        val repository = types[2] as Class<BR>
        viewModel = ViewModelProvider(this,
        object : ViewModelProvider.NewInstanceFactory() {
            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                return viewmodelClass.getConstructor(repository).newInstance(
                    repository.newInstance()
                ) as VM
            }
        }).get(viewmodelClass)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(initLayoutResID(), container, false)
        // bind returns null when the layout is not a data binding layout, which makes this
        // assertion throw.
        binding = DataBindingUtil.bind(view)!!
        return view
    }
}
