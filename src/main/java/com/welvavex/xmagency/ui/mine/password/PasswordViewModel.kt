/*
 * Wraps each password, pay-password and phone change in BaseViewModel's launch, which takes a body
 * and a second block: the body calls the matching PasswordRepository suspend function, and the two
 * blocks write true or false into that action's own LiveData for the screen to observe. smsCode
 * also feeds a per-second countdown into smsTime once the code is sent.
 */
package com.welvavex.xmagency.ui.mine.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PasswordViewModel(private val repository: PasswordRepository) : BaseViewModel() {
    // 设置密码
    var updatePwdSuccess = MutableLiveData<Boolean>()

    // 创建支付密码
    var createPaySuccess = MutableLiveData<Boolean>()

    fun createPayPwd(password: String) {
        launch({
            repository.createPayPwd(password)
            createPaySuccess.value = true
        }, {
            createPaySuccess.value = false
        })
    }

    fun smsCode(type: Int, iphone: String) {
        launch({
            repository.smsCode(type, iphone)
            ToastUtils.showLong("发送验证码成功")
            // 每秒发出一次剩余秒数，从 60 倒数到 0
            viewModelScope.launch {
                flow {
                    for (i in 60 downTo 0) {
                        delay(1000)
                        emit(i)
                    }
                }.flowOn(Dispatchers.Default).collect {
                    smsTime.value = it
                }
            }
        }, {
            // A value of 0 tells observers there is no countdown running.
            smsTime.value = 0
        })
    }

    var smsTime = MutableLiveData<Int>()

    fun updatePassword(iphone: String, code: String, password: String) {
        launch({
            repository.updatePassword(iphone, code, password)
            updatePwdSuccess.value = true
        }, {
            updatePwdSuccess.value = false
        })

    }

    // 修改支付密码
    var updatePaySuccess = MutableLiveData<Boolean>()

    fun updatePayPwd(code: String, password: String) {
        launch({
            repository.updatePayPwd(code, password)
            updatePaySuccess.value = true
        }, {
            updatePaySuccess.value = false
        })
    }

    // 更换手机号
    var phoneSuccess = MutableLiveData<Boolean>()

    fun updatePhone(code: String, iphone: String) {
        launch({
            repository.updatePhone(code, iphone)
            phoneSuccess.value = true
        }, {
            phoneSuccess.value = false
        })
    }
}
