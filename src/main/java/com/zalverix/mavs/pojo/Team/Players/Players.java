/*
 * Outer Gson holder of the roster response, wrapping its single t object; getT returns null when
 * that key is missing.
 */
package com.zalverix.mavs.pojo.Team.Players;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team's roster feed.
 */
public class Players {

    @SerializedName("t")
    @Expose
    private T t;

    public T getT() {
        return t;
    }
}
