// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAudioAddedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AudioAddedEvent;

public interface OnAudioAddedListener extends EventListener<AudioAddedEvent> {
    void onAudioAdded(AudioAddedEvent event);
}
