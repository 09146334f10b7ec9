/*
 * Reports whether a click came within limitTime (500 ms) of the previous call. Every call resets
 * the shared timestamp, whether the click was fast or not.
 */
package com.welvavex.xmagency.util

class FastClickUtil {
    companion object {
        var lastClickTime: Long = 0
        var limitTime = 500
        fun isFastClick(): Boolean {
            return if (System.currentTimeMillis() - lastClickTime < limitTime) {
                lastClickTime = System.currentTimeMillis()
                true
            } else {
                lastClickTime = System.currentTimeMillis()
                false
            }
        }
    }

}
