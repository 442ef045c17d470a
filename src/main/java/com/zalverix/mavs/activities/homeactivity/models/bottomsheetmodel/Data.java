/*
 * Middle layer of the bottom-sheet feed, holding the published object; null when the JSON lacks
 * that key, so readers must check.
 */
package com.zalverix.mavs.activities.homeactivity.models.bottomsheetmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of the bottom-sheet feed.
 */
public class Data {

    @SerializedName("published")
    @Expose
    private Published published;

    public Published getPublished() {
        return published;
    }
}
