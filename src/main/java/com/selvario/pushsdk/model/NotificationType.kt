/*
 * Enumerates three notification kinds: standard, video and carousel, carrying no data.
 */
package com.selvario.pushsdk.model

enum class NotificationType{
    STANDARD,
    VIDEO,
    CAROUSEL
}
