/*
 * Gson model for one object holding three nested parts, read from the keys "sta", "teamstats" and
 * "leaders"; a key missing from the JSON leaves its field null, so each getter may return null.
 */
package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("sta")
    @Expose
    private Sta sta;
    @SerializedName("teamstats")
    @Expose
    private Teamstats teamstats;
    @SerializedName("leaders")
    @Expose
    private Leaders leaders;

    public Sta getSta() {
        return sta;
    }

    public void setSta(Sta sta) {
        this.sta = sta;
    }

    public Teamstats getTeamstats() {
        return teamstats;
    }

    public void setTeamstats(Teamstats teamstats) {
        this.teamstats = teamstats;
    }

    public Leaders getLeaders() {
        return leaders;
    }

    public void setLeaders(Leaders leaders) {
        this.leaders = leaders;
    }

}
