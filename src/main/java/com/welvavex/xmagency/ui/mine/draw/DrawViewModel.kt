/*
 * Holds LiveData for the extract list, info, detail and submit result, filling each from
 * DrawRepository through launch from BaseViewModel. Each method hands launch a first block that
 * stores the repository result and a second block that sets the matching LiveData to null, or
 * drawSuccess to false.
 */
package com.welvavex.xmagency.ui.mine.draw

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.DrawBean
import com.welvavex.xmagency.bean.DrawInfoBean
import com.welvavex.xmagency.bean.DrawListBean

class DrawViewModel constructor(private val repository: DrawRepository) : BaseViewModel() {
    var drawListData = MutableLiveData<List<DrawListBean>>()
    var drawData= MutableLiveData<DrawBean>()
    var drawSuccess =MutableLiveData<Boolean>()
    var drawInfo=MutableLiveData<DrawInfoBean>()

    fun drawDetail(id: String) {
        launch({
            drawData.value=repository.drawDetail(id)
        }) {
            drawData.value =null

        }
    }

    fun drawInfo() {
        launch({
            drawInfo.value=repository.drawInfo()
        }) {
            drawInfo.value =null

        }
    }

    fun drawList() {
        launch({
            drawListData.value=repository.drawList()
        }) {
            drawListData.value =null

        }
    }

    fun drawMoney(bankId: Int,
                  money: String,
                  password: String) {
        launch({
            repository.drawMoney(bankId, money, password)
            // drawSuccess becomes true only once repository.drawMoney has returned; the value it
            // returns is never read here.
            drawSuccess.value =true



        }) {
            drawSuccess.value =false

        }
    }
}
