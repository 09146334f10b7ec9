/*
 * Wraps the bank card endpoints of RetrofitManager.apis in suspend functions, and each one runs
 * its call through executeRequest. Each request starts from baseParams or baseBody, and any extra
 * fields are added before the map becomes a request body.
 */
package com.welvavex.xmagency.ui.mine.bank

import com.welvavex.xmagency.bean.BankBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class BankRepository : BaseRepository() {

    suspend fun banksDetail(id: Int) = executeRequest {
        val params = baseParams()
        params["id"] = id
        RetrofitManager.apis.banksDetail(params.toRequestBody())
    }

    suspend fun banksList() = executeRequest {
        RetrofitManager.apis.banksList(baseBody())
    }

    suspend fun createBanks(bankName: String, name: String, number: String) = executeRequest {
        val params = baseParams()
        params["bankName"] = bankName
        params["name"] = name
        params["number"] = number
        RetrofitManager.apis.createBanks(params.toRequestBody())
    }

    suspend fun deleteBanks(id: Int) = executeRequest {
        val params = baseParams()
        // The endpoint takes a list of ids, so the single id is sent as a one-element array.
        params["ids"] = arrayOf(id)
        RetrofitManager.apis.deleteBanks(params.toRequestBody())
    }

}
