// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnCastStartListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.CastStartEvent;

public interface OnCastStartListener extends EventListener<CastStartEvent> {
    void onCastStart(CastStartEvent event);
}
