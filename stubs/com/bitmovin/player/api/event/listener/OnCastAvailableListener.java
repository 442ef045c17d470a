// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnCastAvailableListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.CastAvailableEvent;

public interface OnCastAvailableListener extends EventListener<CastAvailableEvent> {
    void onCastAvailable(CastAvailableEvent event);
}
