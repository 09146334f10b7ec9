/*
 * Immutable trio of strings for the remaining, consumed and recharged values.
 */
package com.welvavex.xmagency.bean

data class HomeBean(val all:String,//剩余值
                    val consume:String,//消耗值
                    val recharge:String//充值值
)
