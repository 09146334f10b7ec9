/*
 * Fetches the two income lists by sending the shared baseBody() to the consume and recharge
 * endpoints, with each call wrapped in executeRequest and suspended until it returns.
 */
package com.welvavex.xmagency.ui.home.income

import com.welvavex.xmagency.bean.IncomeBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class IncomeRepository : BaseRepository() {

    suspend fun consumeList(): List<IncomeBean> {
        return executeRequest { RetrofitManager.getApis().consumeList(baseBody()) }
    }

    suspend fun rechargeList(): List<IncomeBean> {
        return executeRequest { RetrofitManager.getApis().rechargeList(baseBody()) }
    }
}
