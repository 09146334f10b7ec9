/*
 * Immutable record of a user's avatar, nickname, time text and integer id.
 */
package com.welvavex.xmagency.bean

data class InviteInfo(
    val avatar: String,
    val nickname: String,
    val time: String,
    val userId: Int
)
