// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnSeekListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.SeekEvent;

public interface OnSeekListener extends EventListener<SeekEvent> {
    void onSeek(SeekEvent event);
}
