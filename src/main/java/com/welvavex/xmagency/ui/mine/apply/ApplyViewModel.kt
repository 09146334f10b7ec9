/*
 * Exposes ApplyRepository results to the UI as LiveData: each call runs through the base class's
 * launch and writes its outcome to a field that screens observe.
 */
package com.welvavex.xmagency.ui.mine.apply

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.ApplyBean

class ApplyViewModel(private val repository: ApplyRepository) : BaseViewModel() {

    var applyData: MutableLiveData<List<ApplyBean>?> = MutableLiveData()
    var applyStatus: MutableLiveData<Boolean> = MutableLiveData()

    fun applyList(status: Int) {
        launch(
            block = {
                applyData.value = repository.applyList(status)
            },
            error = {
                applyData.value = null
            })
    }

    /**
     * applyStatus is set to true only after the repository call returns, and that call's result is
     * discarded.
     */
    fun applyStatus(status: Int, userId: Int, extractId: Int) {
        launch(
            block = {
                repository.applyStatus(status, userId, extractId)
                applyStatus.value = true
            },
            error = {
                applyStatus.value = false
            })
    }
}
