// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): FullscreenDisabledEvent.
package com.bitmovin.player.ui.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public class FullscreenDisabledEvent extends BitmovinPlayerEvent {
}
