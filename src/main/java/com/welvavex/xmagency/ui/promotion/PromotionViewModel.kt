/*
 * Exposes the promotion video list as LiveData: videoList runs the request inside launch and
 * publishes the result, or null when the second block runs.
 */
package com.welvavex.xmagency.ui.promotion

import androidx.lifecycle.MutableLiveData

import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.VideoBean

class PromotionViewModel(private val repository: PromotionRepository) : BaseViewModel() {

    var videoData = MutableLiveData<List<VideoBean>?>()

    fun videoList() {
        launch({
            videoData.value = repository.videoList()
        }, {
            videoData.value = null
        })
    }
}
