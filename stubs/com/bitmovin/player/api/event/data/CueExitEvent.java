// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): CueExitEvent.
package com.bitmovin.player.api.event.data;

public class CueExitEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.track.Cue cue;

    public CueExitEvent(com.bitmovin.player.config.track.Cue cue) {
        this.cue = cue;
    }

    public com.bitmovin.player.config.track.Cue getCue() {
        return cue;
    }
}
