// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): SubtitleChangedEvent.
package com.bitmovin.player.api.event.data;

public class SubtitleChangedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.track.SubtitleTrack oldSubtitleTrack;
    private final com.bitmovin.player.config.track.SubtitleTrack newSubtitleTrack;

    public SubtitleChangedEvent(com.bitmovin.player.config.track.SubtitleTrack oldSubtitleTrack, com.bitmovin.player.config.track.SubtitleTrack newSubtitleTrack) {
        this.oldSubtitleTrack = oldSubtitleTrack;
        this.newSubtitleTrack = newSubtitleTrack;
    }

    public com.bitmovin.player.config.track.SubtitleTrack getOldSubtitleTrack() {
        return oldSubtitleTrack;
    }

    public com.bitmovin.player.config.track.SubtitleTrack getNewSubtitleTrack() {
        return newSubtitleTrack;
    }
}
