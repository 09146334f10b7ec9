/*
 * Fetches share data by a suspending API call with the common base body, returning whatever
 * executeRequest yields, null included.
 */
package com.welvavex.xmagency.ui.promotion.share

import com.welvavex.xmagency.bean.ShareBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class ShareRepository : BaseRepository() {

    suspend fun share(): ShareBean? {
        return executeRequest { RetrofitManager.apis.share(baseBody()) }
    }
}
