// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnVRStereoChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.api.event.data.VRStereoChangedEvent;

public interface OnVRStereoChangedListener extends EventListener<VRStereoChangedEvent> {
    void onVRStereoChanged(VRStereoChangedEvent event);
}
