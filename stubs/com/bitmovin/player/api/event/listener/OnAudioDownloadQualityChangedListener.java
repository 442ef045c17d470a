// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAudioDownloadQualityChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.AudioDownloadQualityChangedEvent;

public interface OnAudioDownloadQualityChangedListener extends EventListener<AudioDownloadQualityChangedEvent> {
    void onAudioDownloadQualityChanged(AudioDownloadQualityChangedEvent event);
}
