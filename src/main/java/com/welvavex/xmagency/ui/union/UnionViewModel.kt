/*
 * Publishes the repository's submit status and union list as LiveData: each call launches a
 * coroutine and posts the result, or null when the request fails.
 */
package com.welvavex.xmagency.ui.union

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.UnionBean

class UnionViewModel(private val repository: UnionRepository) : BaseViewModel() {

    var unionData = MutableLiveData<List<UnionBean>>()
    var state = MutableLiveData<Int>()


    fun isSubmit() {
        launch({
            state.value = repository.isSubmit()
        }, {
            // Posting null on failure means observers of state and unionData must handle a null
            // value.
            state.value = null
        })
    }


    fun unionList() {
        launch({
            unionData.value = repository.unionList()
        }, {
            unionData.value = null
        })
    }
}
