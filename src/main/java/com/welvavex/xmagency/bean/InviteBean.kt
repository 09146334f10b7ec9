/*
 * Immutable data class pairing a date and count with a list of InviteInfo entries.
 */
package com.welvavex.xmagency.bean

data class InviteBean(val date:String,
                      val info: List<InviteInfo>,
                      val num: Int)
