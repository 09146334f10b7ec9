/*
 * Loads invite entries for a cycle from CustomerRepository into customerData; the fallback block
 * of launch posts null instead, so observers must handle a null list.
 */
package com.welvavex.xmagency.ui.home.customer

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.InviteBean

class CustomerViewModel(val repository: CustomerRepository) : BaseViewModel() {

    var customerData = MutableLiveData<List<InviteBean>>()

    fun customerList(cycle: String) {
        launch({
            customerData.value = repository.customerList(cycle)
        }, {
            customerData.value = null
        })
    }
}
