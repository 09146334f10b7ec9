/*
 * Immutable record of a nickname, avatar, invite code and separate Android and iOS URLs.
 */
package com.welvavex.xmagency.bean

data class ShareBean(
    val androidUrl: String,
    val avatar: String,
    val inviteCode: String,
    val iosUrl: String,
    val nickname: String
)
