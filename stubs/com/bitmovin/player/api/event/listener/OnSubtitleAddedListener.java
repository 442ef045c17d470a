// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnSubtitleAddedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.SubtitleAddedEvent;

public interface OnSubtitleAddedListener extends EventListener<SubtitleAddedEvent> {
    void onSubtitleAdded(SubtitleAddedEvent event);
}
