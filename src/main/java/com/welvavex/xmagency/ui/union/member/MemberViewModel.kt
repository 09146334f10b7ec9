/*
 * Keeps host details and rating outcomes in LiveData; each call runs the repository request
 * through launch and posts null or false when it fails.
 */
package com.welvavex.xmagency.ui.union.member

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.HostBean

class MemberViewModel(val repository: MemberRepository) : BaseViewModel() {
    var hostBean = MutableLiveData<HostBean?>()
    var rateSuccess = MutableLiveData<Boolean>()
    fun hostInfo(id: Int) {
        launch(block = { hostBean.value = repository.hostInfo(id) }, error = {
            hostBean.value = null
        })
    }
    fun hostRate(userId: Int, rate: Int) {
        // rateSuccess becomes true only after hostRate returns without error.
        launch(block = {
            repository.hostRate(userId, rate)
            rateSuccess.value = true
        }, error = {
            rateSuccess.value = false
        })
    }
}
