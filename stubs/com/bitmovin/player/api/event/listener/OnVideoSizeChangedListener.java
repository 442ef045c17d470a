// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnVideoSizeChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.VideoSizeChangedEvent;

public interface OnVideoSizeChangedListener extends EventListener<VideoSizeChangedEvent> {
    void onVideoSizeChanged(VideoSizeChangedEvent event);
}
