// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAudioPlaybackQualityChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.AudioPlaybackQualityChangedEvent;

public interface OnAudioPlaybackQualityChangedListener extends EventListener<AudioPlaybackQualityChangedEvent> {
    void onAudioPlaybackQualityChanged(AudioPlaybackQualityChangedEvent event);
}
