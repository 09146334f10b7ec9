/*
 * Holds one LiveData per income list; consumeList and rechargeList each run their repository call
 * inside launch and post the result, or null from the fallback block, to their own LiveData.
 */
package com.welvavex.xmagency.ui.home.income

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.IncomeBean

class IncomeViewModel(val repository: IncomeRepository) : BaseViewModel() {

    var consumeData = MutableLiveData<List<IncomeBean>>()

    var rechargeData = MutableLiveData<List<IncomeBean>>()

    fun consumeList(){
        launch({
            consumeData.value = repository.consumeList()
        },{
            consumeData.value = null
        })
    }

    fun rechargeList(){
        launch({
            rechargeData.value = repository.rechargeList()
        },{
            rechargeData.value = null
        })
    }
}
