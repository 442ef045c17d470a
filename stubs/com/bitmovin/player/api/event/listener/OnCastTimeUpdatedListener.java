// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnCastTimeUpdatedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.CastTimeUpdatedEvent;

public interface OnCastTimeUpdatedListener extends EventListener<CastTimeUpdatedEvent> {
    void onCastTimeUpdated(CastTimeUpdatedEvent event);
}
