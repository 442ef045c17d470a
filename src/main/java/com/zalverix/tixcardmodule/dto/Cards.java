/*
 * Gson target whose getData returns the CardDetails list parsed from the JSON "data" key, or null
 * when that key is absent.
 */
package com.zalverix.tixcardmodule.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cards {
    @SerializedName("data")
    @Expose
    private List<CardDetails> data;

    public List<CardDetails> getData() {
        return data;
    }
}
