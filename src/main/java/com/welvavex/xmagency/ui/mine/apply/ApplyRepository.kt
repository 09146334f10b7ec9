/*
 * Sends list and status-change requests. Each request is a body built from baseParams plus its own
 * fields, sent through RetrofitManager.apis inside executeRequest.
 */
package com.welvavex.xmagency.ui.mine.apply

import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class ApplyRepository : BaseRepository() {

    suspend fun applyList(status: Int) = executeRequest {
        val params = baseParams()
        params["status"] = status
        RetrofitManager.apis.applyList(params.toRequestBody())
    }

    /**
     * Adds status, userId and extractId to the base parameters.
     */
    suspend fun applyStatus(status: Int, userId: Int, extractId: Int) = executeRequest {
        val params = baseParams()
        params["status"] = status
        params["userId"] = userId
        params["extractId"] = extractId
        RetrofitManager.apis.applyStatus(params.toRequestBody())
    }
}
