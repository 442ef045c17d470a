// Stand-in for Fabric (io.fabric.sdk.android, the kit loader of the Twitter Kit SDK, not served by the
// registry): a kit that Fabric.with loads.
package io.fabric.sdk.android;

public abstract class Kit {
}
