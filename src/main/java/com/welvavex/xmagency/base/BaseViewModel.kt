package com.welvavex.xmagency.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.event.LogoutEvent
import com.welvavex.xmagency.http.exception.ApiException
import com.welvavex.xmagency.util.SPUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class BaseViewModel  : ViewModel() {

   /**
    * Only ApiException is caught here. Any other exception escapes the coroutine, and error is not
    * called for it.
    */
   fun launch(block :suspend () -> Unit,error:suspend(ApiException) -> Unit ={}): Job =
       viewModelScope.launch {
       try {
           block()
       }catch (e:ApiException){
           // 401: session expired, log out
           if (e.code==401){
               SPUtil.logout()
               EventBus.getDefault().post(LogoutEvent())
           }
           ToastUtils.showLong(e.msg)
           // error runs after the toast and, on 401, after logout, so it sees an already cleared
           // session.
           error(e)
       }
    }
}
