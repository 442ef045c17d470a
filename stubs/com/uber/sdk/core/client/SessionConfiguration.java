// Stand-in for the Uber rides SDK (com.uber.sdk, not served by the registry): the app's client
// settings; a ride request link carries only the client id, so the secret is not kept.
package com.uber.sdk.core.client;

public class SessionConfiguration {
    private final String clientId;

    private SessionConfiguration(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public static class Builder {
        private String clientId;

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            return this;
        }

        public SessionConfiguration build() {
            return new SessionConfiguration(clientId);
        }
    }
}
