package com.welvavex.xmagency.http.exception

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * Turns any failure of a request into an [ApiException]: an ApiException passes through, an HTTP error keeps
 * its status code, network and parsing errors get a local code and a readable message.
 */
object ExceptionHandler {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val TIMEOUT_ERROR = 1003

    fun handle(e: Throwable): ApiException {
        return when (e) {
            is ApiException -> e
            is HttpException -> ApiException(e.code(), "服务器错误(${e.code()})")
            is JsonParseException, is JSONException, is ParseException ->
                ApiException(PARSE_ERROR, "数据解析错误")
            is SocketTimeoutException -> ApiException(TIMEOUT_ERROR, "网络连接超时，请稍后重试")
            is ConnectException, is UnknownHostException -> ApiException(NETWORK_ERROR, "网络连接失败，请检查网络")
            is IOException -> ApiException(NETWORK_ERROR, "网络异常，请稍后重试")
            else -> ApiException(UNKNOWN, "请求失败" + (e.message?.let { "：$it" } ?: ""))
        }
    }
}
