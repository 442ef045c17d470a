// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdScheduledEvent.
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public class AdScheduledEvent extends BitmovinPlayerEvent {
}
