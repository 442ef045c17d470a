package com.zalverix.mavs.pojo.Team.Players.playerstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The player's per-season averages (collection of averages).
 */
public class Ca {

    @SerializedName("sa")
    @Expose
    private List<Sa> sa;

    public List<Sa> getSa() {
        return sa;
    }
}
