// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): base of the player events.
package com.bitmovin.player.api.event.data;

public class BitmovinPlayerEvent {
}
