// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnErrorListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.ErrorEvent;

public interface OnErrorListener extends EventListener<ErrorEvent> {
    void onError(ErrorEvent event);
}
