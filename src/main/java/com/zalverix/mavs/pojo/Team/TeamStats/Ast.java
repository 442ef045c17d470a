/*
 * Gson maps one JSON object onto seven boxed numeric fields, five Integer and two Double, each
 * bound to its own key by @SerializedName. Every field is a wrapper type with no initializer, so a
 * key missing from the JSON leaves that field null. A caller that unboxes such a value into int or
 * double then gets a NullPointerException. Each field has a getter, a setter, and a with method
 * that assigns the same field and returns this, so values can be chained.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ast {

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
     * Declared Double rather than Integer, so a fractional number such as 0.5 parses here. The
     * same value under one of the Integer keys makes Gson throw a JsonSyntaxException.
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

    /**
     * Changes this instance rather than a copy, so new Ast().withTot(3).withVal(1.5) yields one
     * object holding both values.
     */
    public Ast withVal(Double val) {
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

    public Ast withLr(Integer lr) {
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

    public Ast withCr(Integer cr) {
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

    public Ast withDr(Integer dr) {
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

    public Ast withTot(Integer tot) {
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

    public Ast withOval(Double oval) {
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

    public Ast withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
