package com.zalverix.mavs.activities.moreactivity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The body of the More-menu feed: its published entries.
 */
public class Data {

    @SerializedName("published")
    @Expose
    private List<Published> published;

    public List<Published> getPublished() {
        return published;
    }
}
