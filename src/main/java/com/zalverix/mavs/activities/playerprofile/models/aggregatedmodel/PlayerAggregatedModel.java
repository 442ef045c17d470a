/*
 * Gson reads the feed's data array into a list of PlayerAggregatedData in feed order; the list is
 * null, not empty, when the key is absent.
 */
package com.zalverix.mavs.activities.playerprofile.models.aggregatedmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The player's news and video feed.
 */
public class PlayerAggregatedModel {

    @SerializedName("data")
    @Expose
    private List<PlayerAggregatedData> data;

    public List<PlayerAggregatedData> getData() {
        return data;
    }
}
