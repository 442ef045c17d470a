// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a DRM request's data.
package com.bitmovin.player.model.drm

class DrmData(val data: ByteArray?)
