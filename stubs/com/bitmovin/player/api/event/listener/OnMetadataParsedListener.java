// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnMetadataParsedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.MetadataParsedEvent;

public interface OnMetadataParsedListener extends EventListener<MetadataParsedEvent> {
    void onMetadataParsed(MetadataParsedEvent event);
}
