// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnPausedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PausedEvent;

public interface OnPausedListener extends EventListener<PausedEvent> {
    void onPaused(PausedEvent event);
}
