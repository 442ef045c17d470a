package com.zalverix.mavs.activities.playerprofile.models.aggregatedmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the player's feed: type (NEWS_FEED, VIDEO, TWEET), date and content.
 */
public class PlayerAggregatedData {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public Data getData() {
        return data;
    }
}
