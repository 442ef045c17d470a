/*
 * Gson maps a JSON object onto seven wrapper-typed fields, five Integer and two Double, each keyed
 * by @SerializedName. No field is initialized, so a key missing from the JSON leaves its field
 * null. A caller unboxing such a field into a primitive gets a NullPointerException. Each field
 * has a getter, a setter, and a with method that assigns the field and returns the same instance,
 * which allows chained setup.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Oreb {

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
     * As a Double this takes fractional JSON numbers such as 1.5. The same number under an Integer
     * key makes Gson throw a JsonSyntaxException.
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

    public Oreb withVal(Double val) {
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

    public Oreb withLr(Integer lr) {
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

    public Oreb withCr(Integer cr) {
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

    public Oreb withDr(Integer dr) {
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

    public Oreb withTot(Integer tot) {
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

    public Oreb withOval(Double oval) {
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
     * Writes the field in place and returns this, so new Oreb().withTot(10).withOtot(8) leaves one
     * object carrying both values.
     */
    public Oreb withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
