/*
 * Callback contract through which a dialog reports the option chosen, as a string.
 */
package com.zalverix.mavs.audioplayer.interfaces;

public interface OnDialogClickListener {
    void onDialogClick(String option);
}
