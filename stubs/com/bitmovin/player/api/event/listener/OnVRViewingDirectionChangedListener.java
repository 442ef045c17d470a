// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnVRViewingDirectionChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.VRViewingDirectionChangedEvent;

public interface OnVRViewingDirectionChangedListener extends EventListener<VRViewingDirectionChangedEvent> {
    void onVRViewingDirectionChanged(VRViewingDirectionChangedEvent event);
}
