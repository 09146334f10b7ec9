/*
 * Fetches three home-screen data sets from the repository and publishes each into its own
 * LiveData. loadData starts income, customer and amount in that order. Each passes launch one
 * block that stores the repository result and another that stores null, so observers must accept a
 * null value.
 */
package com.welvavex.xmagency.ui.home

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.CountBean
import com.welvavex.xmagency.bean.HomeBean

class HomeViewModel(private val repository: HomeRepository) : BaseViewModel() {
    var homeBean = MutableLiveData<HomeBean?>()
    var customerData = MutableLiveData<CountBean?>()
    var amountData = MutableLiveData<CountBean?>()

    private fun amount() {
        launch({
            amountData.value = repository.amountData()
        }, {
            amountData.value = null
        })
    }

    private fun customer() {
        launch({
            customerData.value = repository.customerData()
        }, {
            customerData.value = null
        })
    }

    private fun income() {
        launch({
            homeBean.value = repository.incomeData()
        }, {
            homeBean.value = null
        })
    }

    fun loadData() {
        income()
        customer()
        amount()
    }
}
