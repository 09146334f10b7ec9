/*
 * Holds one optional uri string, which is null when not given.
 */
package com.welvavex.xmagency.bean

data class UploadBean(
    val uri: String? = null,
)
