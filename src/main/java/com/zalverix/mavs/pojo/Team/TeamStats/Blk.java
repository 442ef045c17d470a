/*
 * Gson fills this holder from a JSON object with seven keys, five read as Integer and two as
 * Double. None of the fields has an initializer and all are wrapper types, so an absent key stays
 * null instead of becoming 0. Unboxing such a null into a primitive throws a NullPointerException.
 * For each field there is a getter, a setter, and a with method that writes the field and returns
 * the same object, which lets several values be set in one chained expression.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Blk {

    @SerializedName("cr")
    @Expose
    private Integer cr;
    @SerializedName("dr")
    @Expose
    private Integer dr;
    @SerializedName("lr")
    @Expose
    private Integer lr;
    @SerializedName("otot")
    @Expose
    private Integer otot;
    /**
     * As a Double this accepts fractional JSON numbers. An Integer field given a value like 2.5
     * would instead make Gson fail with a JsonSyntaxException.
     */
    @SerializedName("oval")
    @Expose
    private Double oval;
    @SerializedName("tot")
    @Expose
    private Integer tot;
    @SerializedName("val")
    @Expose
    private Double val;

    /**
     * 
     * @return
     *     The val
     */
    public Double getVal() {
        return val;
    }

    /**
     * 
     * @param val
     *     The val
     */
    public void setVal(Double val) {
        this.val = val;
    }

    public Blk withVal(Double val) {
        this.val = val;
        return this;
    }

    /**
     * 
     * @return
     *     The lr
     */
    public Integer getLr() {
        return lr;
    }

    /**
     * 
     * @param lr
     *     The lr
     */
    public void setLr(Integer lr) {
        this.lr = lr;
    }

    public Blk withLr(Integer lr) {
        this.lr = lr;
        return this;
    }

    /**
     * 
     * @return
     *     The cr
     */
    public Integer getCr() {
        return cr;
    }

    /**
     * 
     * @param cr
     *     The cr
     */
    public void setCr(Integer cr) {
        this.cr = cr;
    }

    public Blk withCr(Integer cr) {
        this.cr = cr;
        return this;
    }

    /**
     * 
     * @return
     *     The dr
     */
    public Integer getDr() {
        return dr;
    }

    /**
     * 
     * @param dr
     *     The dr
     */
    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public Blk withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    /**
     * 
     * @return
     *     The tot
     */
    public Integer getTot() {
        return tot;
    }

    /**
     * 
     * @param tot
     *     The tot
     */
    public void setTot(Integer tot) {
        this.tot = tot;
    }

    public Blk withTot(Integer tot) {
        this.tot = tot;
        return this;
    }



    /**
     * 
     * @return
     *     The oval
     */
    public Double getOval() {
        return oval;
    }

    /**
     * 
     * @param oval
     *     The oval
     */
    public void setOval(Double oval) {
        this.oval = oval;
    }

    public Blk withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    /**
     * 
     * @return
     *     The otot
     */
    public Integer getOtot() {
        return otot;
    }

    /**
     * 
     * @param otot
     *     The otot
     */
    public void setOtot(Integer otot) {
        this.otot = otot;
    }

    /**
     * Mutates this object and hands it back, so new Blk().withCr(1).withOtot(4) sets both fields
     * on one instance.
     */
    public Blk withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
