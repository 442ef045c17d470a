/*
 * Gson maps a JSON object onto nine boxed numeric fields, seven Integer and two Double, each tied
 * to a key by @SerializedName. No field has an initializer and all are wrapper types, so a key
 * absent from the JSON leaves its field null. Unboxing such a field into a primitive throws a
 * NullPointerException. Each field has a getter, a setter, and a with method that assigns the
 * field and returns this, so several values can be set in one chained expression on the same
 * object.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fgp {

    @SerializedName("cr")
    @Expose
    private Integer cr;
    @SerializedName("dr")
    @Expose
    private Integer dr;
    @SerializedName("lr")
    @Expose
    private Integer lr;
    @SerializedName("ma")
    @Expose
    private Integer ma;
    @SerializedName("oat")
    @Expose
    private Integer oat;
    @SerializedName("oma")
    @Expose
    private Integer oma;
    /**
     * Typed Double, so a fractional JSON number like 0.475 parses. The same number under any of
     * the Integer keys makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("oval")
    @Expose
    private Double oval;
    /**
     * Declared after oval while its accessors come before oval's, which has no effect, because
     * Gson binds fields by key rather than by order.
     */
    @SerializedName("at")
    @Expose
    private Integer at;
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

    public Fgp withVal(Double val) {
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

    public Fgp withLr(Integer lr) {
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

    public Fgp withCr(Integer cr) {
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

    public Fgp withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    /**
     * 
     * @return
     *     The ma
     */
    public Integer getMa() {
        return ma;
    }

    /**
     * 
     * @param ma
     *     The ma
     */
    public void setMa(Integer ma) {
        this.ma = ma;
    }

    public Fgp withMa(Integer ma) {
        this.ma = ma;
        return this;
    }

    /**
     * 
     * @return
     *     The at
     */
    public Integer getAt() {
        return at;
    }

    /**
     * 
     * @param at
     *     The at
     */
    public void setAt(Integer at) {
        this.at = at;
    }

    /**
     * Writes the field on this object rather than on a copy and returns the object. For example,
     * new Fgp().withMa(40).withAt(90) gives one instance holding both counts, and any other
     * reference to it sees them too.
     */
    public Fgp withAt(Integer at) {
        this.at = at;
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

    public Fgp withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    /**
     * 
     * @return
     *     The oma
     */
    public Integer getOma() {
        return oma;
    }

    /**
     * 
     * @param oma
     *     The oma
     */
    public void setOma(Integer oma) {
        this.oma = oma;
    }

    public Fgp withOma(Integer oma) {
        this.oma = oma;
        return this;
    }

    /**
     * 
     * @return
     *     The oat
     */
    public Integer getOat() {
        return oat;
    }

    /**
     * 
     * @param oat
     *     The oat
     */
    public void setOat(Integer oat) {
        this.oat = oat;
    }

    public Fgp withOat(Integer oat) {
        this.oat = oat;
        return this;
    }

}
