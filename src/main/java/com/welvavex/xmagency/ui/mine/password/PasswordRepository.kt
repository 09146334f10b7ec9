/*
 * Builds and sends the account requests for phone, login password and payment password changes.
 * Each method starts from `baseParams()`, adds its own fields, turns the map into a request body
 * with `toRequestBody` and calls the matching `RetrofitManager.apis` endpoint inside
 * `executeRequest`.
 */
package com.welvavex.xmagency.ui.mine.password

import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class PasswordRepository : BaseRepository() {

    suspend fun updatePhone(code: String, iphone: String) = executeRequest {
        val map = baseParams()
        map["code"] = code
        map["iphone"] = iphone
        RetrofitManager.apis.updatePhone(toRequestBody(map))
    }

    suspend fun updatePayPwd(code: String, password: String) = executeRequest {
        val map = baseParams()
        map["code"] = code
        map["password"] = password
        RetrofitManager.apis.updatePayPwd(toRequestBody(map))
    }

    suspend fun updatePassword(iphone: String, code: String, password: String) = executeRequest {
        val map = baseParams()
        map["iphone"] = iphone
        map["code"] = code
        map["password"] = password
        RetrofitManager.apis.updatePassword(toRequestBody(map))
    }

    suspend fun smsCode(type: Int, iphone: String) = executeRequest {
        val map = baseParams()
        // The map takes mixed value types, so `type` goes in as an Int while the other fields are
        // Strings.
        map["type"] = type
        map["iphone"] = iphone
        RetrofitManager.apis.smsCode(toRequestBody(map))
    }


    /**
     * Unlike the update methods, this sends only the new password, with no `code` field.
     */
    suspend fun createPayPwd(password: String) = executeRequest {
        val map = baseParams()
        map["password"] = password
        RetrofitManager.apis.createPayPwd(toRequestBody(map))
    }
}
