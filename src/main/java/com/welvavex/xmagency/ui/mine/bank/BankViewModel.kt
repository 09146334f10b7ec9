/*
 * Holds bank-record state for the UI. Each method runs one repository call through the base
 * class's launch and publishes the result into a LiveData for observers; the second lambda given
 * to launch sets null or false instead.
 */
package com.welvavex.xmagency.ui.mine.bank

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.BankBean

class BankViewModel(val repository: BankRepository) : BaseViewModel() {
    var banksData = MutableLiveData<BankBean?>()
    var listData = MutableLiveData<List<BankBean>?>()
    var createSuccess = MutableLiveData<Boolean>()
    var deleteSuccess = MutableLiveData<Boolean>()

    fun banksDetail(id: Int) {
        // Null gives observers one value to check whether a record was loaded.
        launch({ banksData.value = repository.banksDetail(id) }) { banksData.value = null }
    }

    fun banksList() {
        launch({ listData.value = repository.banksList() }) { listData.value = null }
    }

    fun createBanks(bankName: String, name: String, number: String) {
        launch({
            repository.createBanks(bankName, name, number)
            // Set only after createBanks returns, so true follows a completed repository call.
            createSuccess.value = true
        }) {
            createSuccess.value = false
        }
    }

    fun deleteBanks(id: Int) {
        launch({
            repository.deleteBanks(id)
            deleteSuccess.value = true
        }) {
            deleteSuccess.value = false
        }
    }
}
