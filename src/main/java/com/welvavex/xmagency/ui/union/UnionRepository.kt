/*
 * Loads union data over the network: each call sends the shared base body through
 * RetrofitManager's API and unwraps the reply with executeRequest.
 */
package com.welvavex.xmagency.ui.union

import com.welvavex.xmagency.bean.UnionBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class UnionRepository : BaseRepository() {


    /**
     * The nullable result goes unchanged into UnionViewModel.state.
     */
    suspend fun isSubmit(): Int? =
        executeRequest { RetrofitManager.apis.isSubmit(baseBody()) }

    suspend fun unionList(): List<UnionBean>? =
        executeRequest { RetrofitManager.apis.unionList(baseBody()) }

}
