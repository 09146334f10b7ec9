/*
 * Immutable data class for one element of IncomeBean.info, with value equality over its eight
 * fields.
 */
package com.welvavex.xmagency.bean

data class IncomeInfo(
    val avatar: String,
    val money: String,
    val nickname: String,
    val num: Int,
    val time: String,
    val title: String,
    val showId: String,
    val userId: Int
)
