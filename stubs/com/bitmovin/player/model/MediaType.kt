// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): media types.
package com.bitmovin.player.model

enum class MediaType {
    VIDEO,
}
