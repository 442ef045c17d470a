/*
 * Holds the two string fields, hval and vval, that Gson maps to and from the winLoss object nested
 * in Matchup_. They are kept as plain text, with no parsing into numbers.
 */
package com.zalverix.mavs.pojo.gameday.matchup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WinLoss {

    /**
     * Left null when the JSON omits the key, since no default is set.
     */
    @SerializedName("hval")
    @Expose
    private String hval;
    @SerializedName("vval")
    @Expose
    private String vval;

    /**
     * 
     * @return
     *     The hval
     */
    public String getHval() {
        return hval;
    }

    /**
     * 
     * @param hval
     *     The hval
     */
    public void setHval(String hval) {
        this.hval = hval;
    }

    /**
     * 
     * @return
     *     The vval
     */
    public String getVval() {
        return vval;
    }

    /**
     * 
     * @param vval
     *     The vval
     */
    public void setVval(String vval) {
        this.vval = vval;
    }

}
