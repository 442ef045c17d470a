package com.zalverix.mavs.pojo.gameday.matchup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model sharing its four keys with Ast and Reb, bound by SerializedName rather than by Java
 * field names.
 */
public class Tov {

    /**
     * A missing key leaves the boxed field null instead of zero, so check before unboxing.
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
