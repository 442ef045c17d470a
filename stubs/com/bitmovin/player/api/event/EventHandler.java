// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): marks what takes event listeners.
package com.bitmovin.player.api.event;

public interface EventHandler {
}
