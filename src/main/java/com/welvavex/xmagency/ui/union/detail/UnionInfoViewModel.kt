/*
 * Wraps repository calls that create, load and update a union record and upload images, and
 * publishes each outcome through a LiveData field the screen observes. Every method passes launch
 * two blocks: one calls the repository and posts the result, the other posts false or null. The
 * only shared state is these LiveData fields.
 */
package com.welvavex.xmagency.ui.union.detail

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.UnionInfoBean
import com.welvavex.xmagency.bean.UploadBean
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class UnionInfoViewModel(private val repository: UnionInfoRepository) : BaseViewModel() {

    var unionData = MutableLiveData<UnionInfoBean>()
    var createSuccess = MutableLiveData<Boolean>()
    var updateSuccess = MutableLiveData<Boolean>()
    var inviteNum = MutableLiveData<Int>()
    var avatarBean = MutableLiveData<UploadBean>()
    var pathList = MutableLiveData<List<String>>()

    fun createUnion(bean: UnionInfoBean) {
        launch({
            repository.createUnion(bean)
            createSuccess.value = true
        }, {
            createSuccess.value = false
        })
    }

    fun inviteNum(type: Int) {
        launch({
            inviteNum.value = repository.inviteNum(type)
        }, {
            inviteNum.value = null
        })
    }

    fun unionDetail(unionId: Int) {
        launch({
            unionData.value = repository.unionDetail(unionId)
        }, {
            unionData.value = null
        })
    }

    fun updateUnion(unionId: Int, bean: UnionInfoBean) {
        launch({
            repository.updateUnion(unionId, bean)
            updateSuccess.value = true
        }, {
            updateSuccess.value = false
        })
    }

    fun uploadAvatar(file: File) {
        launch({
            avatarBean.value = repository.uploadFile(file)
        }, {
            avatarBean.value = null
        })
    }

    fun uploadFiles(list: List<LocalMedia>) {
        launch({
            val arrayList = ArrayList<String>()
            // Remote http paths are kept without uploading. Local files are uploaded one at a time
            // in list order, so the output list keeps the input order.
            list.forEach {
                if (PictureMimeType.isHasHttp(it.path)) {
                    arrayList.add(it.path)
                } else {
                    // A crop-only item uses cutPath, and any compressed item uses compressPath.
                    // For example, isCut=true with isCompressed=true gives compressPath. Otherwise
                    // the original path is used.
                    val path = if (it.isCut && !it.isCompressed) {
                        // 裁剪过
                        it.cutPath
                    } else if (it.isCompressed) {
                        // 压缩过
                        it.compressPath
                    } else {
                        // 原图，既没有压缩也没有裁剪
                        it.path
                    }
                    // A null uri throws here, so the first block never posts a partial list.
                    arrayList.add(repository.uploadFile(File(path)).uri!!)
                }
            }
            // This is posted only after every item has been handled.
            pathList.value = arrayList
        }, {
            pathList.value = null
        })
    }
}
