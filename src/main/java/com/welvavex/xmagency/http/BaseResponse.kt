package com.welvavex.xmagency.http

/**
 * 返回的结果实体封装, 真正的数据存入 data 属性中
 */
data class BaseResponse<T>(
    val msg: String,
    val code: Int,
    var data: T
)
