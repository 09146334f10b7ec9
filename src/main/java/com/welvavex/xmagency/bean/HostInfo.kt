/*
 * Immutable data class of eight read-only fields, compared by value across all of them.
 */
package com.welvavex.xmagency.bean

data class HostInfo(
    val avatar: String,
    val fans: Int,
    val follows: Int,
    val money: String,
    val nickname: String,
    val showId: String,
    val userId: Int,
    val userLevel: Int
)
