/*
 * Gson reads the b array into a list of B in feed order; the list is null when the key is absent.
 */
package com.zalverix.mavs.activities.scheduleactivity.scheduleDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The broadcasters of a scheduled game.
 */
public class Bd {

    @SerializedName("b")
    @Expose
    private List<B> b;

    public List<B> getB() {
        return b;
    }
}
