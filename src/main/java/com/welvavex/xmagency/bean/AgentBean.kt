/*
 * Immutable record holding an upgrade flag, a level and a recharge value.
 */
package com.welvavex.xmagency.bean

data class AgentBean(
    val isUpgrade: Boolean,
    val level: Int,
    val recharge: String
)
