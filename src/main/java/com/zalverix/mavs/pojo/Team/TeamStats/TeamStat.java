/*
 * Wraps the single key "sta", so Gson parses a document shaped {"sta": {...}} into one Sta. The
 * field stays null if that key is absent.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamStat {

    @SerializedName("sta")
    @Expose
    private Sta sta;

    public Sta getSta() {
        return sta;
    }

    public void setSta(Sta sta) {
        this.sta = sta;
    }

    public TeamStat withSta(Sta sta) {
        this.sta = sta;
        return this;
    }

}
