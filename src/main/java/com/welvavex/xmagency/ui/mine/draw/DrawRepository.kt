/*
 * Wraps four API calls for the extract list, extract info, extract detail and creating an extract,
 * each run through executeRequest inherited from BaseRepository. Request bodies come either from
 * baseBody() or from baseParams() with call-specific keys added before toRequestBody().
 */
package com.welvavex.xmagency.ui.mine.draw

import com.welvavex.xmagency.bean.DrawBean
import com.welvavex.xmagency.bean.DrawInfoBean
import com.welvavex.xmagency.bean.DrawListBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class DrawRepository : BaseRepository() {

    suspend fun drawList()= executeRequest { RetrofitManager.apis.extractList(baseBody()) }

    suspend fun drawInfo() = executeRequest { RetrofitManager.apis.extractInfo(baseBody()) }

    suspend fun drawDetail(id: String): DrawBean? = executeRequest {
        RetrofitManager.apis.extractDetail(baseParams().apply {
            put("id", id)
        }.toRequestBody())
    }

    suspend fun drawMoney(
        bankId: Int,
        money: String,
        password: String
    ) = executeRequest {
        // bankId, money and pay_password are added to the shared base parameters, so the server
        // receives them alongside whatever baseParams() already holds; money is passed through as
        // the caller's string.
        RetrofitManager.apis.createExtract(baseParams().apply {
            put("bankId", bankId)
            put("money", money)
            put("pay_password", password)

        }.toRequestBody())
    }
}
