/*
 * Gson fills disp from the JSON key of the same name; it stays null when that key is absent.
 */
package com.zalverix.mavs.activities.scheduleactivity.scheduleDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One broadcaster.
 */
public class B {

    @SerializedName("disp")
    @Expose
    private String disp;

    public String getDisp() {
        return disp;
    }
}
