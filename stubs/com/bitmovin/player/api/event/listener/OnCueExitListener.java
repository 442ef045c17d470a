// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnCueExitListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CueExitEvent;

public interface OnCueExitListener extends EventListener<CueExitEvent> {
    void onCueExit(CueExitEvent event);
}
