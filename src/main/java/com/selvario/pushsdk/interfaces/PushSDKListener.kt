/*
 * Video and notification callbacks, each with an empty default body, so implementers override only
 * the events they need.
 */
package com.selvario.pushsdk.interfaces

import com.selvario.pushsdk.model.VideoDisplayItem

interface PushSDKListener {
    fun onVideoDownloaded() {}
    fun onVideoStarted() {}
    fun onVideoFinished() {}
    fun onVideoClosed() {}
    fun onNotificationReceived() {}
    fun downLoadedVideoContent(videoDisplayItem: VideoDisplayItem) {}
}
