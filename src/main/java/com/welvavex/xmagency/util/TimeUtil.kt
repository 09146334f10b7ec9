/*
 * Formats a millisecond timestamp as yyyy-MM-dd in the device's default time zone, creating a new
 * formatter on each call.
 */
package com.welvavex.xmagency.util

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Date

class TimeUtil {
    companion object{
        /**
         * 时间戳转换成字符窜
         */
        @SuppressLint("SimpleDateFormat")
        fun formatDate(timeMills: Long): String {
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(Date(timeMills))
        }
    }

}
