/*
 * Immutable record of a user's bank entry, with a status code.
 */
package com.welvavex.xmagency.bean

data class BankBean(
    val bankId: Int,
    val bankName: String,
    val createdAt: String,
    val name: String,
    val number: String,
    val status: Int,
    val userId: Int
)
