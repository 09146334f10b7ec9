/*
 * Immutable value holding three strings for today, month and year.
 */
package com.welvavex.xmagency.bean

data class CountBean(
        val today:String,
        val month:String,
        val year:String
)
