// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a DRM license request.
package com.bitmovin.player.config.network

import com.bitmovin.player.model.drm.DrmData

class DrmRequest(url: String?, val drmData: DrmData) : HttpRequest(url)
