/*
 * Immutable record of a name, avatar, count, money as text, union id and user id.
 */
package com.welvavex.xmagency.bean

data class UnionBean(
    val avatar: String,
    val name: String,
    val num: Int,
    val money: String,
    val unionId: Int,
    val user_id: Int
)
