/*
 * Holds the home feed's data array as Gson reads it, in JSON order; null when the key is absent.
 */
package com.zalverix.mavs.activities.homeactivity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The home feed.
 */
public class HomeModel {

    @SerializedName("data")
    @Expose
    private List<HomeData> data;

    public List<HomeData> getData() {
        return data;
    }
}
