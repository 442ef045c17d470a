// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnSeekedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.SeekedEvent;

public interface OnSeekedListener extends EventListener<SeekedEvent> {
    void onSeeked(SeekedEvent event);
}
