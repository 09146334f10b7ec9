/*
 * Immutable record pairing a video's id and title with its image and video URLs.
 */
package com.welvavex.xmagency.bean

data class VideoBean(
    val imgUrl: String,
    val title: String,
    val videoId: Int,
    val videoUrl: String
)
