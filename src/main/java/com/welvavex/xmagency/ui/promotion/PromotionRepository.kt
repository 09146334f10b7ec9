/*
 * Fetches the promotion video list through the shared Retrofit API, sending the common baseBody
 * and passing the call to executeRequest, which yields the list.
 */
package com.welvavex.xmagency.ui.promotion

import com.welvavex.xmagency.bean.VideoBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class PromotionRepository : BaseRepository() {

    /**
     * 获取推广视频列表
     */
    suspend fun videoList(): List<VideoBean> {
        return executeRequest {
            RetrofitManager.apis.videoList(baseBody())
        }
    }
}
