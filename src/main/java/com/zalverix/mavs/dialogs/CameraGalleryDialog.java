package com.zalverix.mavs.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.zalverix.mavs.interfaces.CameraGalleryDialogClickListener;

/**
 * The choice of where a new profile picture comes from. The listener gets the chosen item:
 * "Camera", "Gallery" or "Cancel".
 */
public class CameraGalleryDialog {

    private static final String[] ITEMS = {"Camera", "Gallery", "Cancel"};
    private final Context context;

    public CameraGalleryDialog(Context context) {
        this.context = context;
    }

    public AlertDialog displayCameraAlertDialog(final CameraGalleryDialogClickListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(ITEMS, (dialog, which) -> listener.onDialogClick(ITEMS[which]))
                .create();
    }
}
