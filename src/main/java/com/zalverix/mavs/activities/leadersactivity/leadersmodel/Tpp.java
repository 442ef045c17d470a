/*
 * Gson fills three String fields from the JSON keys val, lr and ma; a key missing from the feed
 * leaves its field, and so its getter's result, null.
 */
package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team's three-point value, league rank and made count.
 */
public class Tpp {

    @SerializedName("val")
    @Expose
    private String val;
    @SerializedName("lr")
    @Expose
    private String lr;
    @SerializedName("ma")
    @Expose
    private String ma;

    public String getVal() {
        return val;
    }

    public String getLr() {
        return lr;
    }

    public String getMa() {
        return ma;
    }
}
