package com.zalverix.mavs.activities.leadersactivity.dto.ranksdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player's league rank in one stat.
 */
public class Tpm {

    @SerializedName("ran")
    @Expose
    private String ran;

    public String getRan() {
        return ran;
    }
}
