/*
 * Fetches the video list by calling the videoList API with baseBody() inside the inherited
 * executeRequest wrapper.
 */
package com.welvavex.xmagency.ui.promotion.video

import com.welvavex.xmagency.bean.VideoBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class VideoRepository : BaseRepository() {

    suspend fun videoList(): List<VideoBean> = executeRequest {
        RetrofitManager.apis.videoList(
            baseBody())
    }
}
