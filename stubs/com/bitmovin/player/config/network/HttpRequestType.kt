// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): kinds of HTTP request the player makes.
package com.bitmovin.player.config.network

enum class HttpRequestType {
    DRM_LICENSE_WIDEVINE,
}
