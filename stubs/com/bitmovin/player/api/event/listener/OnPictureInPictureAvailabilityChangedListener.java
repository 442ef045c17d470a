// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnPictureInPictureAvailabilityChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.PictureInPictureAvailabilityChangedEvent;

public interface OnPictureInPictureAvailabilityChangedListener extends EventListener<PictureInPictureAvailabilityChangedEvent> {
    void onPictureInPictureAvailabilityChanged(PictureInPictureAvailabilityChangedEvent event);
}
