/*
 * Gson fills the data field from the JSON key "data".
 */
package com.alvoto.analytics.models.identifyuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {
    @SerializedName("data")
    @Expose
    public Data data;
}
