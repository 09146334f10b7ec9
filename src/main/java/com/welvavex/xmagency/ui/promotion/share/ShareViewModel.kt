/*
 * Holds the share data as LiveData: share launches the repository call and posts its result, or
 * posts null when the call fails.
 */
package com.welvavex.xmagency.ui.promotion.share

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.ShareBean

class ShareViewModel (val repository: ShareRepository) : BaseViewModel() {

    var shareData = MutableLiveData<ShareBean>()

    fun share() {
        launch({ shareData.value = repository.share() }, { shareData.value = null })
    }
}
