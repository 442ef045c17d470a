// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAudioQualityChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.AudioQualityChangedEvent;

public interface OnAudioQualityChangedListener extends EventListener<AudioQualityChangedEvent> {
    void onAudioQualityChanged(AudioQualityChangedEvent event);
}
