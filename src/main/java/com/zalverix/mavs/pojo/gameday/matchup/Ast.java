package com.zalverix.mavs.pojo.gameday.matchup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one stat block. Each field is bound to the JSON key in its SerializedName, so a
 * Java field can be renamed freely, but a changed annotation string stops that key from being
 * read.
 */
public class Ast {

    /**
     * All four fields are boxed, so a key missing from the payload leaves null here; callers must
     * check before unboxing hval, htot, vval or vtot.
     */
    @SerializedName("hval")
    @Expose
    private Double hval;
    @SerializedName("htot")
    @Expose
    private Integer htot;
    @SerializedName("vval")
    @Expose
    private Double vval;
    @SerializedName("vtot")
    @Expose
    private Integer vtot;

    /**
     * 
     * @return
     *     The hval
     */
    public Double getHval() {
        return hval;
    }

    /**
     * 
     * @param hval
     *     The hval
     */
    public void setHval(Double hval) {
        this.hval = hval;
    }

    /**
     * 
     * @return
     *     The htot
     */
    public Integer getHtot() {
        return htot;
    }

    /**
     * 
     * @param htot
     *     The htot
     */
    public void setHtot(Integer htot) {
        this.htot = htot;
    }

    /**
     * 
     * @return
     *     The vval
     */
    public Double getVval() {
        return vval;
    }

    /**
     * 
     * @param vval
     *     The vval
     */
    public void setVval(Double vval) {
        this.vval = vval;
    }

    /**
     * 
     * @return
     *     The vtot
     */
    public Integer getVtot() {
        return vtot;
    }

    /**
     * 
     * @param vtot
     *     The vtot
     */
    public void setVtot(Integer vtot) {
        this.vtot = vtot;
    }

}
