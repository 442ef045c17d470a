// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnFullscreenExitListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.FullscreenExitEvent;

public interface OnFullscreenExitListener extends EventListener<FullscreenExitEvent> {
    void onFullscreenExit(FullscreenExitEvent event);
}
