// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnFullscreenEnterListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.FullscreenEnterEvent;

public interface OnFullscreenEnterListener extends EventListener<FullscreenEnterEvent> {
    void onFullscreenEnter(FullscreenEnterEvent event);
}
