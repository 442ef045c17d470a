/*
 * Gson data holder for one line-wait entry: four strings read from JSON keys of the same names,
 * exposed through getters only.
 */
package com.zalverix.mavs.motionloft.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One arena stand in the line-wait feed.
 */
public class MotionLoftDetails {

    /**
     * A key missing from the JSON leaves its field null, since no setter or constructor fills it.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;

    public String getImage() {
        return image;
    }

    public String getSection() {
        return section;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
