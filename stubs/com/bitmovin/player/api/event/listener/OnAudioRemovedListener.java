// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnAudioRemovedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.AudioRemovedEvent;

public interface OnAudioRemovedListener extends EventListener<AudioRemovedEvent> {
    void onAudioRemoved(AudioRemovedEvent event);
}
