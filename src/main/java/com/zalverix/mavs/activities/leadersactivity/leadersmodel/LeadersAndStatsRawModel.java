/*
 * Outer layer of the leaders-and-stats feed; its data object holds the content and is null when
 * absent.
 */
package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The leaders-and-stats feed.
 */
public class LeadersAndStatsRawModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
