/*
 * Gson maps the feed's top-level data key onto one Data object, which is null when that key is
 * absent.
 */
package com.zalverix.mavs.activities.moreactivity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The More-menu feed.
 */
public class MoreDTOV2 {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
