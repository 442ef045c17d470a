/*
 * Outer layer of the bottom-sheet feed; reaching the items takes
 * getData().getPublished().getItems(), where any step may be null.
 */
package com.zalverix.mavs.activities.homeactivity.models.bottomsheetmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The bottom-sheet feed: data.published.items.
 */
public class BottomSheetModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
