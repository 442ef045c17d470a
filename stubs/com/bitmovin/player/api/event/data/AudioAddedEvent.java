// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AudioAddedEvent.
package com.bitmovin.player.api.event.data;

public class AudioAddedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.quality.AudioTrack audioTrack;

    public AudioAddedEvent(com.bitmovin.player.config.quality.AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    public com.bitmovin.player.config.quality.AudioTrack getAudioTrack() {
        return audioTrack;
    }
}
