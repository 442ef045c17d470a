// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnFullscreenEnabledListener.
package com.bitmovin.player.ui.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.ui.event.data.FullscreenEnabledEvent;

public interface OnFullscreenEnabledListener extends EventListener<FullscreenEnabledEvent> {
    void onFullscreenEnabled(FullscreenEnabledEvent event);
}
