// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnDvrWindowExceededListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.DvrWindowExceededEvent;

public interface OnDvrWindowExceededListener extends EventListener<DvrWindowExceededEvent> {
    void onDvrWindowExceeded(DvrWindowExceededEvent event);
}
