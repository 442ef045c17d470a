package com.zalverix.mavs.pojo.gameday.matchup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with the same six keys as Fgp and Ftp, each bound through its SerializedName.
 */
public class Tpp {

    /**
     * Every field is boxed and stays null for absent keys; callers computing with hma, hat, vma or
     * vat must check first.
     */
    @SerializedName("hval")
    @Expose
    private Double hval;
    @SerializedName("hma")
    @Expose
    private Integer hma;
    /**
     * This hat has no default, unlike Fgp.hat, so a missing "hat" key yields null rather than 0.
     */
    @SerializedName("hat")
    @Expose
    private Integer hat;
    @SerializedName("vval")
    @Expose
    private Double vval;
    @SerializedName("vma")
    @Expose
    private Integer vma;
    @SerializedName("vat")
    @Expose
    private Integer vat;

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
     *     The hma
     */
    public Integer getHma() {
        return hma;
    }

    /**
     * 
     * @param hma
     *     The hma
     */
    public void setHma(Integer hma) {
        this.hma = hma;
    }

    /**
     * 
     * @return
     *     The hat
     */
    public Integer getHat() {
        return hat;
    }

    /**
     * 
     * @param hat
     *     The hat
     */
    public void setHat(Integer hat) {
        this.hat = hat;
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
     *     The vma
     */
    public Integer getVma() {
        return vma;
    }

    /**
     * 
     * @param vma
     *     The vma
     */
    public void setVma(Integer vma) {
        this.vma = vma;
    }

    /**
     * 
     * @return
     *     The vat
     */
    public Integer getVat() {
        return vat;
    }

    /**
     * 
     * @param vat
     *     The vat
     */
    public void setVat(Integer vat) {
        this.vat = vat;
    }

}
