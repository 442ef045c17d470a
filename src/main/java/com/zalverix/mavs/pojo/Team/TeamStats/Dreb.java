/*
 * Gson maps a JSON object onto seven wrapper-typed fields: five Integer and two Double, each named
 * by @SerializedName. No field is initialized, so any key the JSON omits leaves its field null.
 * Code that unboxes such a field into int or double throws a NullPointerException. Every field
 * comes with a getter, a setter, and a with method that stores the value and returns this, so
 * assignments can be chained on one instance.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dreb {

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
     * Kept as Double so fractional JSON numbers such as 0.25 parse. Under any of the Integer keys
     * that value would make Gson throw a JsonSyntaxException.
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

    public Dreb withVal(Double val) {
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

    public Dreb withLr(Integer lr) {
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

    public Dreb withCr(Integer cr) {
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

    public Dreb withDr(Integer dr) {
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

    public Dreb withTot(Integer tot) {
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

    public Dreb withOval(Double oval) {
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
     * Updates this instance in place and returns it, so new Dreb().withLr(2).withVal(0.5) leaves
     * one object holding both values.
     */
    public Dreb withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
