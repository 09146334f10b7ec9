/*
 * Builds JSON request bodies that start from the saved token and user id, and unwraps BaseResponse
 * results so callers get only the data. executeRequest runs a suspend API call and returns data
 * when code is 200. Any other code throws ApiException, and every exception is passed through
 * ExceptionHandler.handle before being rethrown.
 */
package com.welvavex.xmagency.http

import com.google.gson.Gson
import com.welvavex.xmagency.http.exception.ApiException
import com.welvavex.xmagency.http.exception.ExceptionHandler
import com.welvavex.xmagency.util.SPUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class BaseRepository {

    // 请求前验证参数 :基本参数token和user_id
    fun baseParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["token"] = SPUtil.getToken()
        params["user_id"] = SPUtil.getUserId()
        return params
    }

    // 请求前验证参数 :基本参数token和user_id
    fun baseBody(): RequestBody {
        return toRequestBody(baseParams())
    }

    suspend fun <T> executeRequest(request: suspend () -> BaseResponse<T>): T {
        return try {
            val response = request()
            // Only 200 is success. For example, code 401 with its msg becomes ApiException(401,
            // msg), which the catch below then hands to ExceptionHandler.handle.
            when (response.code) {
                200 -> response.data
                else -> throw  ApiException(response.code, response.msg)
            }
        } catch (e: Exception) {
            throw ExceptionHandler.handle(e)
        }
    }

    fun toRequestBody(params: HashMap<String, Any?>): RequestBody {
        val gson = Gson().toJson(params)
        var body = gson.toRequestBody("application/json;charset=utf-8".toMediaType())
        return body
    }

    /**
     * Copies any Map into a HashMap so it can use the Gson conversion above.
     */
    fun Map<String, Any?>.toRequestBody(): RequestBody = toRequestBody(HashMap(this))
}
