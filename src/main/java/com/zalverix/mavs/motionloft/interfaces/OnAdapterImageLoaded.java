/*
 * Callback that the motion-loft adapter invokes once per row bind.
 */
package com.zalverix.mavs.motionloft.interfaces;

public interface OnAdapterImageLoaded {

    void onAdapterImageLoaded();

}
