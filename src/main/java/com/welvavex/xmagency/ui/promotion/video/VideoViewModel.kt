/*
 * Loads videos from VideoRepository through the inherited launch helper and publishes them in
 * videoData.
 */
package com.welvavex.xmagency.ui.promotion.video

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.VideoBean

class VideoViewModel(
    private val repository: VideoRepository
) : BaseViewModel() {

    /**
     * Null means the last load failed, while an empty list is a successful load with no videos.
     */
    var videoData: MutableLiveData<List<VideoBean>?> = MutableLiveData()

    fun videoList() {
        launch(block = {
            videoData.value = repository.videoList()
        }, error = {
            videoData.value = null
        })
    }
}
