package com.selvario.pushsdk.notification

/**
 * Where a button sits over the video, in the video's own pixels. Every field may be absent.
 */
data class Position(
    val left: Int?,
    val top: Int?,
    val right: Int?,
    val bottom: Int?
)
