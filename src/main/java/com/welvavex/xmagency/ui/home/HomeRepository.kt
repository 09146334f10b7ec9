/*
 * Wraps three Retrofit calls, each sent with baseBody(), in executeRequest, giving suspend
 * functions for income, customer and amount counts.
 */
package com.welvavex.xmagency.ui.home

import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class HomeRepository : BaseRepository() {

    suspend fun incomeData() = executeRequest {  RetrofitManager.apis.incomeAll(baseBody())}
    suspend fun customerData() = executeRequest {RetrofitManager.apis.customerCount(baseBody()) }
    suspend fun amountData() = executeRequest {RetrofitManager.apis.amountCount(baseBody())}
}
