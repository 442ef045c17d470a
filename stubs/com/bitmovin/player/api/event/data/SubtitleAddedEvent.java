// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): SubtitleAddedEvent.
package com.bitmovin.player.api.event.data;

public class SubtitleAddedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.track.SubtitleTrack subtitleTrack;

    public SubtitleAddedEvent(com.bitmovin.player.config.track.SubtitleTrack subtitleTrack) {
        this.subtitleTrack = subtitleTrack;
    }

    public com.bitmovin.player.config.track.SubtitleTrack getSubtitleTrack() {
        return subtitleTrack;
    }
}
