/*
 * Carries a user's profile, account and membership values as one immutable record; no property has
 * a default, so every constructor argument must be given.
 */
package com.welvavex.xmagency.bean

/**
 * Equality, hashing and copy cover all fields; area is typed Any, so it takes any non-null value.
 */
data class UserBean(
    val age: Int,
    val agentLevel: Int,
    val area: Any,
    val avatar: String,
    val birthday: String,
    val blackList: String,
    val closedStatus: Int,
    val connectNum: Int,
    val constellation: String,
    val createdAt: String,
    val createdVipTime: String,
    val expiredVipTime: String,
    val inviteCode: String,
    val iphone: String,
    val isHost: Int,
    val isOnline: Int,
    val isStealth: Int,
    val isUnion: Int,
    val labels: String,
    val leaderboardStealth: Int,
    val nickname: String,
    val parentId: Int,
    val payPassword: String,
    val qqId: String,
    val registeredType: String,
    val reportNum: Int,
    val sex: Int,
    val share: Int,
    val signature: String,
    val status: Int,
    val token: String,
    val userId: Int,
    val showId: String,
    val userLevel: Int,
    val vipLevel: Int,
    val weixinId: String
)
