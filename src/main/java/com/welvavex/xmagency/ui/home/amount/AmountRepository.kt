/*
 * Fetches income records for a cycle by adding it to baseParams(), sending the map as the
 * amountList request body and returning the nullable list from executeRequest.
 */
package com.welvavex.xmagency.ui.home.amount

import com.welvavex.xmagency.bean.IncomeBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class AmountRepository() : BaseRepository() {
    suspend fun amountList(
        cycle: String
    ): List<IncomeBean>? {
        return executeRequest<List<IncomeBean>> {
            val map = baseParams()
            map["cycle"] = cycle
            RetrofitManager.getApis().amountList(map.toRequestBody())
        }
    }
}
