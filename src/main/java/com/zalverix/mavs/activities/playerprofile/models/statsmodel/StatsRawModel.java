/*
 * Top-level Gson target: the JSON key pl maps to a Pl, which stays null when absent.
 */
package com.zalverix.mavs.activities.playerprofile.models.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatsRawModel {
    @SerializedName("pl")
    @Expose
    private Pl pl;

    public Pl getPl() {
        return pl;
    }

    public void setPl(Pl pl) {
        this.pl = pl;
    }
}
