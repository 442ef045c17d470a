// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): a UiEventEmitter that keeps its listeners; no UI listener type is emitted to here.
package com.bitmovin.player.core.event;

import android.os.Handler;
import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.api.event.listener.EventListener;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerUiEventEmitter implements UiEventEmitter {
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener<?>> listeners = new CopyOnWriteArrayList<>();

    public HandlerUiEventEmitter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void addListener(EventListener<?> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener<?> listener) {
        listeners.remove(listener);
    }

    @Override
    public void emit(BitmovinPlayerEvent event) {
    }
}
