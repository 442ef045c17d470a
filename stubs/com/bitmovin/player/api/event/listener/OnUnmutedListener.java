// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnUnmutedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.UnmutedEvent;

public interface OnUnmutedListener extends EventListener<UnmutedEvent> {
    void onUnmuted(UnmutedEvent event);
}
