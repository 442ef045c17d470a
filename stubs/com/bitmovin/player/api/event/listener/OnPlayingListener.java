// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnPlayingListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PlayingEvent;

public interface OnPlayingListener extends EventListener<PlayingEvent> {
    void onPlaying(PlayingEvent event);
}
