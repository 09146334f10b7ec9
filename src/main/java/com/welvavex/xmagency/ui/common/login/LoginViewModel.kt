/*
 * Handles login by calling the repository for token login or phone-and-password login, publishing
 * the result in loginBean and saving any returned token through SPUtil. It also publishes two
 * one-second countdowns, one after an SMS code is sent and one for the splash screen.
 */
package com.welvavex.xmagency.ui.common.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.LoginBean
import com.welvavex.xmagency.util.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LoginViewModel(private val repository: LoginRepository) : BaseViewModel() {
    var loginBean: MutableLiveData<LoginBean> = MutableLiveData()

    fun authLogin(loginToken : String) {
        launch({
            loginBean.value = repository.authLogin(loginToken)
            // The token is saved only when present, but loginBean is already set either way.
            loginBean.value!!.token?.let {
                SPUtil.setToken(it)
            }
        },{
            loginBean.value = null
        })
    }

    fun login(phone : String,password : String) {
        launch({
            loginBean.value = repository.login(phone,password)
            loginBean.value!!.token?.let {
                SPUtil.setToken(it)
                // The phone number is kept only alongside a returned token.
                SPUtil.setPhone(phone)
            }
        },{
            loginBean.value = null
        })
    }

    var smsTime : MutableLiveData<Int> = MutableLiveData()
    fun smsCode(type: Int,iphone: String) {
        launch({
            repository.smsCode(type,iphone)
            ToastUtils.showLong("发送验证码成功")
            // The countdown runs in its own coroutine, so it keeps ticking after the request block
            // ends.
            viewModelScope.launch {
                flow {
                    // The delay comes before each emit, so 60 arrives after 1 s and 0 after 61 s.
                    for (i in 60 downTo 0) {
                        delay(1000)
                        emit(i)
                    }
                }
                    .flowOn(Dispatchers.Default)
                    .collect {
                        smsTime.value = it
                    }
            }
        },{
            smsTime.value = 0
        })
    }

    var splashTime : MutableLiveData<Int> = MutableLiveData()
    fun splashTime() {
        viewModelScope.launch {
            flow {
                // Emits 2, 1 and 0 at one, two and three seconds.
                for (i in 2 downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }
                .flowOn(Dispatchers.Default)
                .collect {
                    splashTime.value = it
                }
        }
    }
}
