/*
 * Immutable record of one cached notification. Text, banner and file fields may be null, but the
 * id, type and display flags are always set.
 */
package com.selvario.pushsdk.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class CachedNotifications(
    val id: String,
    val bannerUrl: String?,
    val date: Date?,
    val isFullScreen: Boolean,
    val zoomTypeFill: Boolean,
    val isCarousel: Boolean,
    val fileName: String?,
    val title: String?,
    val body: String?,
    val type: NotificationType,
    val typeString: String?,
    val imagesCount: String?,
    val fileSize: String?,
    val isSharable:Boolean
)
