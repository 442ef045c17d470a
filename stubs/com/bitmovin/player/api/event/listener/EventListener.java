// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): player event listener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public interface EventListener<E extends BitmovinPlayerEvent> {
}
