// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): PlaybackFinishedEvent.
package com.bitmovin.player.api.event.data;

public class PlaybackFinishedEvent extends BitmovinPlayerEvent {

    public PlaybackFinishedEvent() {
    }
}
