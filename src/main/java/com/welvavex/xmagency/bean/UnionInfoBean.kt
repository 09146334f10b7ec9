/*
 * Holds a union's profile as mutable fields: text details, image strings, a HostInfo list and
 * integer counters.
 */
package com.welvavex.xmagency.bean

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class UnionInfoBean(

    var area: String?=null,
    var avatar: String?=null,
    var host: MutableList<HostInfo> = mutableListOf(),
    var img: MutableList<String> = mutableListOf(),
    var introduction: String?=null,
    var iphone: String?=null,
    var money: String?=null,
    var name: String?=null,
    var num: Int=0,
    var qq: String?=null,
    var total: Int=0,
    var mine: Int=0,
    var userId: Int=0,
    var maxProportion: Int=0,
    var weixin: String?= null

)
