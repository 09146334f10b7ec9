/*
 * Wraps the userInfo API call, sent with baseBody(), in executeRequest as a suspend function.
 */
package com.welvavex.xmagency.ui.mine

import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class MineRepository : BaseRepository() {

    suspend fun userInfo() = executeRequest {
        RetrofitManager.apis.userInfo(baseBody())
    }
}
