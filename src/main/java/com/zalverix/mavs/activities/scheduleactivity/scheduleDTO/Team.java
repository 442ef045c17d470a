/*
 * Gson fills one side of a game, held as h or v in ScheduleData, from five JSON keys. tid is a
 * boxed Integer that must arrive as a whole number and reads as null when absent; the four others
 * are raw Strings, also null when missing.
 */
package com.zalverix.mavs.activities.scheduleactivity.scheduleDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A side of a scheduled game (home h or visitor v).
 */
public class Team {

    @SerializedName("tid")
    @Expose
    private Integer tid;
    @SerializedName("tn")
    @Expose
    private String tn;
    @SerializedName("ta")
    @Expose
    private String ta;
    @SerializedName("tc")
    @Expose
    private String tc;
    @SerializedName("s")
    @Expose
    private String s;

    public Integer getTid() {
        return tid;
    }

    public String getTn() {
        return tn;
    }

    public String getTa() {
        return ta;
    }

    public String getTc() {
        return tc;
    }

    public String getS() {
        return s;
    }
}
