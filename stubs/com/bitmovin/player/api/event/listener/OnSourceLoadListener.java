// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnSourceLoadListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.SourceLoadEvent;

public interface OnSourceLoadListener extends EventListener<SourceLoadEvent> {
    void onSourceLoad(SourceLoadEvent event);
}
