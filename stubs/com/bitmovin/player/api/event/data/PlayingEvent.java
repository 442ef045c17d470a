// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): PlayingEvent.
package com.bitmovin.player.api.event.data;

public class PlayingEvent extends BitmovinPlayerEvent {

    public PlayingEvent() {
    }
}
