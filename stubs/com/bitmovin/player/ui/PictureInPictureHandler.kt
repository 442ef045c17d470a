// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the app's picture-in-picture handler.
package com.bitmovin.player.ui

interface PictureInPictureHandler {
    fun enterPictureInPicture()
    fun exitPictureInPicture()
    fun isPictureInPicture(): Boolean
    fun isPictureInPictureAvailable(): Boolean
}
