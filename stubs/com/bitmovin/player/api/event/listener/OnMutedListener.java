// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnMutedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.MutedEvent;

public interface OnMutedListener extends EventListener<MutedEvent> {
    void onMuted(MutedEvent event);
}
