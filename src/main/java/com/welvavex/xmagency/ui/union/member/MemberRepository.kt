/*
 * Builds each request from baseParams plus call-specific fields, encodes it with toRequestBody,
 * and sends it through RetrofitManager.apis inside executeRequest.
 */
package com.welvavex.xmagency.ui.union.member

import com.welvavex.xmagency.bean.HostBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class MemberRepository : BaseRepository() {
    suspend fun hostInfo(id: Int): HostBean? = executeRequest {
        baseParams().apply {
            this["id"] = id
        }.run {
            RetrofitManager.apis.hostInfo(toRequestBody(this))
        }
    }

    /**
     * Writes the rate under "extractProportion", the same field the activity reads back from
     * HostBean.
     */
    suspend fun hostRate(userId: Int, rate: Int): Any? = executeRequest {
        baseParams().apply {
            this["userId"] = userId
            this["extractProportion"] = rate
        }.run {
            RetrofitManager.apis.hostRate(toRequestBody(this))
        }
    }

}
