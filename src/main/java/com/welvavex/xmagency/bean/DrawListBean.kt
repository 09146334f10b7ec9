/*
 * Groups DrawInfo entries under one date string, alongside one money string.
 */
package com.welvavex.xmagency.bean

data class DrawListBean(val date:String,//日期
                        val info:List<DrawInfo>,
                        val money:String)
