// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): FullscreenExitEvent.
package com.bitmovin.player.api.event.data;

public class FullscreenExitEvent extends BitmovinPlayerEvent {

    public FullscreenExitEvent() {
    }
}
