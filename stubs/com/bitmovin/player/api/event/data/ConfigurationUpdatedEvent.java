// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): ConfigurationUpdatedEvent.
package com.bitmovin.player.api.event.data;

public class ConfigurationUpdatedEvent extends BitmovinPlayerEvent {
    private final Object configuration;

    public ConfigurationUpdatedEvent(Object configuration) {
        this.configuration = configuration;
    }

    public Object getConfiguration() {
        return configuration;
    }
}
