// Stand-in for the Uber rides SDK (com.uber.sdk, not served by the registry): a link that opens the
// ride-hailing app, and what to open when no app on the device takes it.
package com.uber.sdk.android.core;

public interface Deeplink {
    enum Fallback {
        /** Open the same request as a web page. */
        MOBILE_WEB
    }

    void execute();
}
