// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnPlayListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.PlayEvent;

public interface OnPlayListener extends EventListener<PlayEvent> {
    void onPlay(PlayEvent event);
}
