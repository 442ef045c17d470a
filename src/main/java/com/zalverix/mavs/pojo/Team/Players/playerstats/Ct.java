package com.zalverix.mavs.pojo.Team.Players.playerstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The player's per-season totals (collection of totals).
 */
public class Ct {

    @SerializedName("st")
    @Expose
    private List<St> st;

    public List<St> getSt() {
        return st;
    }
}
