// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAudioChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AudioChangedEvent;

public interface OnAudioChangedListener extends EventListener<AudioChangedEvent> {
    void onAudioChanged(AudioChangedEvent event);
}
