package com.welvavex.xmagency.ui.union.wealth

import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class WealthRepository : BaseRepository() {
    /**
     * Sends the base parameters plus the host id as the request body, through executeRequest.
     */
    suspend fun hostAmount(id: Int) = executeRequest {
        val map = baseParams()
        map["id"] = id
        RetrofitManager.apis.hostAmount(map.toRequestBody())
    }
}
