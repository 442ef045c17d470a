/*
 * Gson binding for a JSON object with two numeric keys, "lc" and "tt". Each is read into a long
 * that stays 0 when its key is missing or null.
 */
package com.zalverix.mavs.gamedaylive.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gsts {

    @SerializedName("lc")
    @Expose
    private long lc;
    @SerializedName("tt")
    @Expose
    private long tt;

    public long getLc() {
        return lc;
    }

    public void setLc(long lc) {
        this.lc = lc;
    }

    public long getTt() {
        return tt;
    }

    public void setTt(long tt) {
        this.tt = tt;
    }
}
