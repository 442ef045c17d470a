package com.bitmovin.player.integration.tub

import java.util.concurrent.Future

/**
 * Handler that is expected to return a valid DRM token for a [TubDrmRequest].
 */
interface DrmTokenHandler {

    /**
     * Called to obtain a DRM token for the given request
     * @param drmRequest Wrapper object for DRM data suitable for the Bitmovin Player
     * @return A future resolving to the DRM token
     */
    fun refreshDrmToken(drmRequest: TubDrmRequest): Future<String>
}
