package com.zalverix.mavs.motionloft.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The arena line-wait feed and how long ago it was updated.
 */
public class MotionLoftModel {

    @SerializedName("data")
    @Expose
    private List<MotionLoftDetails> data;
    @SerializedName("lastUpdated")
    @Expose
    private String lastUpdated;

    public List<MotionLoftDetails> getData() {
        return data;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }
}
