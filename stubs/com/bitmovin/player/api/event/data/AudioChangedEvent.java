// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AudioChangedEvent.
package com.bitmovin.player.api.event.data;

public class AudioChangedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.quality.AudioTrack newAudioTrack;

    public AudioChangedEvent(com.bitmovin.player.config.quality.AudioTrack newAudioTrack) {
        this.newAudioTrack = newAudioTrack;
    }

    public com.bitmovin.player.config.quality.AudioTrack getNewAudioTrack() {
        return newAudioTrack;
    }
}
