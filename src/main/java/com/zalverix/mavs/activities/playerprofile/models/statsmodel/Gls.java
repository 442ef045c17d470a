/*
 * Gson maps the JSON array under key glt to a list of Glt; the field stays null when that key is
 * absent.
 */
package com.zalverix.mavs.activities.playerprofile.models.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gls {
    @SerializedName("glt")
    @Expose
    private List<Glt> glt = null;

    public List<Glt> getGlt() {
        return glt;
    }

    public void setGlt(List<Glt> glt) {
        this.glt = glt;
    }
}
