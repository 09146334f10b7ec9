/*
 * Immutable summary of one withdrawal entry, with every field kept as a String.
 */
package com.welvavex.xmagency.bean

data class DrawInfo(val extractId:String,//id
                    val money:String,//金额
                    val status:String,
                    val time:String,
                    val title:String)//title
