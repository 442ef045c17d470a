// Stand-in for MetadataStatus of Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), not served by any
// registry.
package com.adobe.adobepass.accessenabler.models;

public class MetadataStatus {
    private final String simpleResult;
    private final Object userMetadataResult;
    private final boolean encrypted;

    public MetadataStatus(String simpleResult, Object userMetadataResult, boolean encrypted) {
        this.simpleResult = simpleResult;
        this.userMetadataResult = userMetadataResult;
        this.encrypted = encrypted;
    }

    public String getSimpleResult() {
        return simpleResult;
    }

    public Object getUserMetadataResult() {
        return userMetadataResult;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
