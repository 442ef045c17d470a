/*
 * Callback fired from a dialog that passes the chosen option as a String.
 */
package com.zalverix.mavs.interfaces;

public interface CameraGalleryDialogClickListener {
    void onDialogClick(String type);
}
