// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAdQuartileListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdQuartileEvent;

public interface OnAdQuartileListener extends EventListener<AdQuartileEvent> {
    void onAdQuartile(AdQuartileEvent event);
}
