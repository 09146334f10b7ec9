/*
 * Holds the income list for WealthActivity; hostAmount posts the repository result, or null if the
 * request fails.
 */
package com.welvavex.xmagency.ui.union.wealth

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.IncomeBean

class WealthViewModel(val repository: WealthRepository) : BaseViewModel() {
    var listData = MutableLiveData<List<IncomeBean>?>()
    fun hostAmount(id:Int) {
        launch(block = { listData.value = repository.hostAmount(id) },
            error = { listData.value = null }
        )
    }

}
