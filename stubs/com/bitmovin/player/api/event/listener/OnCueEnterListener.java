// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnCueEnterListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CueEnterEvent;

public interface OnCueEnterListener extends EventListener<CueEnterEvent> {
    void onCueEnter(CueEnterEvent event);
}
