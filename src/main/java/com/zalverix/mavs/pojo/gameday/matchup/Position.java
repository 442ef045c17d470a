package com.zalverix.mavs.pojo.gameday.matchup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All four values are kept as raw strings, with no number parsing or validation. hdval and vdval
 * are keys separate from hval and vval and are read independently.
 */
public class Position {

    /**
     * Any key absent from the payload leaves its field null.
     */
    @SerializedName("hval")
    @Expose
    private String hval;
    @SerializedName("hdval")
    @Expose
    private String hdval;
    @SerializedName("vval")
    @Expose
    private String vval;
    @SerializedName("vdval")
    @Expose
    private String vdval;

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
     *     The hdval
     */
    public String getHdval() {
        return hdval;
    }

    /**
     * 
     * @param hdval
     *     The hdval
     */
    public void setHdval(String hdval) {
        this.hdval = hdval;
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

    /**
     * 
     * @return
     *     The vdval
     */
    public String getVdval() {
        return vdval;
    }

    /**
     * 
     * @param vdval
     *     The vdval
     */
    public void setVdval(String vdval) {
        this.vdval = vdval;
    }

}
