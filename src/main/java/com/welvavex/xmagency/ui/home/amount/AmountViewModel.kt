/*
 * Loads income records for a cycle through launch and publishes them in amountData; the second
 * block passed to launch publishes null instead.
 */
package com.welvavex.xmagency.ui.home.amount

import androidx.lifecycle.MutableLiveData

import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.IncomeBean

class AmountViewModel(private val repository: AmountRepository) : BaseViewModel() {
    var amountData = MutableLiveData<List<IncomeBean>>()


    fun amountList(cycle: String) {
        launch({ amountData.value = repository.amountList(cycle) }, {
            amountData.value = null

        })
    }
}
