/*
 * Holds the list that Gson decodes from the JSON key "glt". The field starts as an empty
 * ArrayList, so a response without that key yields an empty list rather than null.
 */
package com.zalverix.mavs.pojo.Team.Players.playerstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalverix.mavs.activities.playerprofile.models.statsmodel.Glt;

import java.util.ArrayList;
import java.util.List;

public class Gls {

    @SerializedName("glt")
    @Expose
    private List<Glt> glt = new ArrayList<Glt>();

    /**
     * 
     * @return
     *     The glt
     */
    public List<Glt> getGlt() {
        return glt;
    }

    /**
     * 
     * @param glt
     *     The glt
     */
    public void setGlt(List<Glt> glt) {
        // Stores the caller's list itself, so later changes through either reference are shared.
        this.glt = glt;
    }

}
