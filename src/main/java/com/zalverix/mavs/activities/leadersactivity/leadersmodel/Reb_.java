package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One player of a leaders list: id, name, average (val) and total (tot).
 */
public class Reb_ {

    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("ln")
    @Expose
    private String ln;
    @SerializedName("val")
    @Expose
    private String val;
    @SerializedName("tot")
    @Expose
    private String tot;

    public Integer getPid() {
        return pid;
    }

    public String getFn() {
        return fn;
    }

    public String getLn() {
        return ln;
    }

    public String getVal() {
        return val;
    }

    public String getTot() {
        return tot;
    }
}
