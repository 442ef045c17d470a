// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnSubtitleChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.SubtitleChangedEvent;

public interface OnSubtitleChangedListener extends EventListener<SubtitleChangedEvent> {
    void onSubtitleChanged(SubtitleChangedEvent event);
}
