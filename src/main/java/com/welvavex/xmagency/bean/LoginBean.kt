/*
 * Holds an optional token that defaults to null, so readers must null-check it.
 */
package com.welvavex.xmagency.bean

data class LoginBean(
    val token: String? = null
)
