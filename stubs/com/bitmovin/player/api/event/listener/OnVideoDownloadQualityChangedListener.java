// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): OnVideoDownloadQualityChangedListener.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.VideoDownloadQualityChangedEvent;

public interface OnVideoDownloadQualityChangedListener extends EventListener<VideoDownloadQualityChangedEvent> {
    void onVideoDownloadQualityChanged(VideoDownloadQualityChangedEvent event);
}
