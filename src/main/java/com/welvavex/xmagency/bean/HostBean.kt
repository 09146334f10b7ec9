/*
 * Immutable data class holding fourteen read-only fields; Kotlin generates equals, hashCode,
 * toString, copy and componentN functions from all constructor properties, in the order declared.
 */
package com.welvavex.xmagency.bean

data class HostBean(val age:Int,
                    val area:String,
                    val avatar:String,
                    val fansCount:Int,
                    val followsCount:Int,
                    val labels:String,
                    val nickname:String,
                    val sex:Int,
                    val signature:String,
                    val showId:String,
                    val userId:Int,
                    val userLevel:Int,
                    val extractProportion:Int,
                    val wealth:String,
    )
