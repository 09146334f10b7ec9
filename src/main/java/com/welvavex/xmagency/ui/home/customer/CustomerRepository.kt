/*
 * Fetches invite records for a cycle by adding it to baseParams(), sending the map as the
 * customerList request body and returning the nullable list from executeRequest.
 */
package com.welvavex.xmagency.ui.home.customer

import com.welvavex.xmagency.bean.InviteBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class CustomerRepository() : BaseRepository() {
    suspend fun customerList(
        cycle: String
    ): List<InviteBean>? {
        return executeRequest<List<InviteBean>> {
            val map = baseParams()
            map["cycle"] = cycle
            RetrofitManager.getApis().customerList(map.toRequestBody())
        }
    }
}
