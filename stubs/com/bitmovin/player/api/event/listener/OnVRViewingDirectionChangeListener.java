// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnVRViewingDirectionChangeListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.VRViewingDirectionChangeEvent;

public interface OnVRViewingDirectionChangeListener extends EventListener<VRViewingDirectionChangeEvent> {
    void onVRViewingDirectionChange(VRViewingDirectionChangeEvent event);
}
