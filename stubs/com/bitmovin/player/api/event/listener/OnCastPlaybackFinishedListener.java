// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnCastPlaybackFinishedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.CastPlaybackFinishedEvent;

public interface OnCastPlaybackFinishedListener extends EventListener<CastPlaybackFinishedEvent> {
    void onCastPlaybackFinished(CastPlaybackFinishedEvent event);
}
