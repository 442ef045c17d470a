// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): the player view's API.
package com.bitmovin.player.api;

import com.bitmovin.player.api.event.listener.EventListener;
import com.bitmovin.player.ui.CustomMessageHandler;

public interface UserInterfaceAPI<P> {
    void addEventListener(EventListener<?> listener);

    void removeEventListener(EventListener<?> listener);

    void enterFullscreen();

    void exitFullscreen();

    void enterPictureInPicture();

    void exitPictureInPicture();

    boolean isFullscreen();

    boolean isPictureInPicture();

    boolean isPictureInPictureAvailable();

    boolean isUiVisible();

    void setCustomMessageHandler(CustomMessageHandler customMessageHandler);

    void setPosterImage(String url, boolean keepPersistent);

    void setUiVisible(boolean visible);

    P getPlayer();

    void setPlayer(P player);
}
