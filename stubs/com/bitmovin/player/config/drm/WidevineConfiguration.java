// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): Widevine DRM settings of a source.
package com.bitmovin.player.config.drm;

import java.util.Map;

public class WidevineConfiguration {
    public interface PrepareMessageCallback {
        byte[] prepareMessage(byte[] keyRequest);
    }

    private final String licenseUrl;
    private Map<String, String> httpHeaders;
    private PrepareMessageCallback prepareMessageCallback;

    public WidevineConfiguration(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public void setPrepareMessageCallback(PrepareMessageCallback callback) {
        this.prepareMessageCallback = callback;
    }

    public PrepareMessageCallback getPrepareMessageCallback() {
        return prepareMessageCallback;
    }
}
