// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAdErrorListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdErrorEvent;

public interface OnAdErrorListener extends EventListener<AdErrorEvent> {
    void onAdError(AdErrorEvent event);
}
