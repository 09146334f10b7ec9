package com.welvavex.xmagency.http.converter

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.welvavex.xmagency.http.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads replies with Gson. A [BaseResponse] whose code is not 200 is read without its data, so an error
 * reply whose data has another shape (or none) still reaches the caller with its code and message. Request
 * bodies are built as RequestBody by the repositories, so no request converter is needed.
 */
class MyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        private const val SUCCESS = 200

        fun create(): MyGsonConverterFactory = MyGsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        val isBaseResponse = type is ParameterizedType && type.rawType == BaseResponse::class.java
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val text = it.string()
                if (isBaseResponse) {
                    val json = JsonParser.parseString(text)
                    if (json.isJsonObject) {
                        val obj: JsonObject = json.asJsonObject
                        val code = obj.get("code")?.takeUnless { c -> c.isJsonNull }?.asInt ?: SUCCESS
                        if (code != SUCCESS) {
                            val msg = obj.get("msg")?.takeUnless { m -> m.isJsonNull }?.asString ?: ""
                            return@Converter BaseResponse<Any?>(msg, code, null)
                        }
                        return@Converter adapter.fromJsonTree(obj)
                    }
                }
                adapter.fromJson(text)
            }
        }
    }
}
