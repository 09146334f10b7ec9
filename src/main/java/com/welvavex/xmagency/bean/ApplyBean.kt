/*
 * Immutable record of an extract entry, with its user, bank details and creation time.
 */
package com.welvavex.xmagency.bean

data class ApplyBean(
    val avatar: String,
    val bankName: String,
    val bankNumber: String,
    val createdAt: String,
    val extractId: Int,
    val name: String,
    val number: String,
    val userId: Int
)
