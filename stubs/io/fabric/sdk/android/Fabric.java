// Stand-in for Fabric (io.fabric.sdk.android, the kit loader of the Twitter Kit SDK, not served by the
// registry): no kit is ever initialized.
package io.fabric.sdk.android;

public class Fabric {

    public static boolean isInitialized() {
        return false;
    }
}
