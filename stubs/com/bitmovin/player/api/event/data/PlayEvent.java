// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): PlayEvent.
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public class PlayEvent extends BitmovinPlayerEvent {
}
