/*
 * Builds a parameter map for each login-related call, turns it into a request body and sends it
 * through RetrofitManager.apis inside executeRequest, returning the result as LoginBean? or Any?.
 */
package com.welvavex.xmagency.ui.common.login

import com.welvavex.xmagency.bean.LoginBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class LoginRepository : BaseRepository() {

    /**
     * 手机号登录
     */
    suspend fun login(phone: String, password: String): LoginBean? {
        return executeRequest {
            // The phone number goes under the key "iphone". This map starts empty, while smsCode
            // starts from baseParams().
            val map = hashMapOf<String, Any>()
            map["iphone"] = phone
            map["password"] = password
            RetrofitManager.apis.login(map.toRequestBody())
        }
    }

    /**
     * 获取短信验证码
     */
    suspend fun smsCode(type: Int, iphone: String): Any? {
        return executeRequest {
            val map = baseParams()
            map["type"] = type
            map["iphone"] = iphone
            RetrofitManager.apis.smsCode(map.toRequestBody())
        }
    }

    /**
     * 使用 loginToken 登录
     */
    suspend fun authLogin(loginToken: String): LoginBean? {
        return executeRequest {
            val map = hashMapOf<String, Any>()
            map["loginToken"] = loginToken
            // registered_type is always "android" for token logins.
            map["registered_type"] = "android"
            RetrofitManager.apis.authLogin(map.toRequestBody())
        }
    }
}
