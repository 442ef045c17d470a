// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): MetadataParsedEvent.
package com.bitmovin.player.api.event.data;

public class MetadataParsedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.model.Metadata metadata;
    private final String type;

    public MetadataParsedEvent(com.bitmovin.player.model.Metadata metadata, String type) {
        this.metadata = metadata;
        this.type = type;
    }

    public com.bitmovin.player.model.Metadata getMetadata() {
        return metadata;
    }

    public String getType() {
        return type;
    }
}
