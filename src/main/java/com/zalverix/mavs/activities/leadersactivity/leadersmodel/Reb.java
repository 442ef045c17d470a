package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team's value and league rank in one stat.
 */
public class Reb {

    @SerializedName("val")
    @Expose
    private String val;
    @SerializedName("lr")
    @Expose
    private String lr;

    public String getVal() {
        return val;
    }

    public String getLr() {
        return lr;
    }
}
