/*
 * Gson maps key desc to a string and the array under key gl to a list of Gl; each field stays null
 * if its key is missing.
 */
package com.zalverix.mavs.activities.playerprofile.models.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Glt {
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("gl")
    @Expose
    private List<Gl> gl = null;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Gl> getGl() {
        return gl;
    }

    public void setGl(List<Gl> gl) {
        this.gl = gl;
    }
}
