/*
 * Gson maps a JSON object onto nine boxed numeric fields, seven Integer and two Double, each bound
 * to a key by @SerializedName. All fields are wrapper types with no initializer, so any key the
 * JSON leaves out makes its field null. Code that unboxes such a field into int or double throws a
 * NullPointerException. Each field has a getter, a setter, and a with method that stores the value
 * and returns this, so assignments can be chained on one instance.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ftp {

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
     * Declared Double so fractional numbers such as 0.8 parse. The same value under one of the
     * Integer keys makes Gson fail with a JsonSyntaxException.
     */
    @SerializedName("oval")
    @Expose
    private Double oval;
    /**
     * Placed after oval in the declarations, while its accessors sit earlier in the class; Gson
     * binds it by its key, so this ordering has no effect.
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

    public Ftp withVal(Double val) {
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

    public Ftp withLr(Integer lr) {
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

    public Ftp withCr(Integer cr) {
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

    public Ftp withDr(Integer dr) {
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

    public Ftp withMa(Integer ma) {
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

    public Ftp withAt(Integer at) {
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

    public Ftp withOval(Double oval) {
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

    public Ftp withOma(Integer oma) {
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

    /**
     * Mutates this instance and returns it rather than building a new object. For example, new
     * Ftp().withOma(15).withOat(20) gives one object with both fields set, and every holder of
     * that reference sees the change.
     */
    public Ftp withOat(Integer oat) {
        this.oat = oat;
        return this;
    }

}
