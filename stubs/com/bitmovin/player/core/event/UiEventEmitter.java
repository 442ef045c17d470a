// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): hands UI events to listeners.
package com.bitmovin.player.core.event;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.api.event.listener.EventListener;

public interface UiEventEmitter {
    void addListener(EventListener<?> listener);

    void removeListener(EventListener<?> listener);

    void emit(BitmovinPlayerEvent event);
}
