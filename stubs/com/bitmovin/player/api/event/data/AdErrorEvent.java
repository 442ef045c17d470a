// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): AdErrorEvent.
package com.bitmovin.player.api.event.data;

public class AdErrorEvent extends BitmovinPlayerEvent {
    private final int code;
    private final String message;

    public AdErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
