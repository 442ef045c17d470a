/*
 * Carries a video's file location and display flags for the player activities.
 */
package com.selvario.pushsdk.views

data class Video(val file: String, val showControls: Boolean, val isLandScape: Boolean, val isFullScreen: Boolean)
