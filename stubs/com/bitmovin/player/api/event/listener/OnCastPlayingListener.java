// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnCastPlayingListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.CastPlayingEvent;

public interface OnCastPlayingListener extends EventListener<CastPlayingEvent> {
    void onCastPlaying(CastPlayingEvent event);
}
