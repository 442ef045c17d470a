// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): CueEnterEvent.
package com.bitmovin.player.api.event.data;

public class CueEnterEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.track.Cue cue;

    public CueEnterEvent(com.bitmovin.player.config.track.Cue cue) {
        this.cue = cue;
    }

    public com.bitmovin.player.config.track.Cue getCue() {
        return cue;
    }
}
