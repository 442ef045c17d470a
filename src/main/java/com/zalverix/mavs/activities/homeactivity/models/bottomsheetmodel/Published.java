/*
 * Innermost layer of the bottom-sheet feed: the items array as Gson reads it, in JSON order, or
 * null when absent.
 */
package com.zalverix.mavs.activities.homeactivity.models.bottomsheetmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The published bottom-sheet entries.
 */
public class Published {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
