/*
 * Groups three string fields with three nested stat objects taken from the "pl" key of a ranks
 * response. Gson builds the whole tree in one pass, so getAvg, getTot and getMin return children
 * that are already filled, or null when their key was absent.
 */
package com.zalverix.mavs.activities.leadersactivity.dto.ranksdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pl {

    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("ln")
    @Expose
    private String ln;
    @SerializedName("avg")
    @Expose
    private Avg avg;
    @SerializedName("tot")
    @Expose
    private Tot tot;
    /**
     * The key "min" appears at other levels with other types: here it holds a MinutesSplit, inside
     * Avg it holds a Min, and inside Tot it holds a MinutesTotal. The Java type therefore depends
     * on where the key sits in the JSON.
     */
    @SerializedName("min")
    @Expose
    private MinutesSplit min;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public Avg getAvg() {
        return avg;
    }

    public void setAvg(Avg avg) {
        this.avg = avg;
    }

    public Tot getTot() {
        return tot;
    }

    public void setTot(Tot tot) {
        this.tot = tot;
    }

    public MinutesSplit getMin() {
        return min;
    }

    public void setMin(MinutesSplit min) {
        this.min = min;
    }

}
