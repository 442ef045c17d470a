// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnSourceLoadedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.SourceLoadedEvent;

public interface OnSourceLoadedListener extends EventListener<SourceLoadedEvent> {
    void onSourceLoaded(SourceLoadedEvent event);
}
