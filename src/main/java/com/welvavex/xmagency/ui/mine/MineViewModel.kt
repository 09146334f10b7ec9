/*
 * Fetches user details through the repository and publishes them in userBean; the second block
 * given to launch publishes null instead.
 */
package com.welvavex.xmagency.ui.mine

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.UserBean

class MineViewModel(private val repository: MineRepository) : BaseViewModel() {

    var userBean: MutableLiveData<UserBean> = MutableLiveData()

    fun userInfo() {
        launch({
            userBean.value = repository.userInfo()
        }, {
            userBean.value = null
        })
    }

}
