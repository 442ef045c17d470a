/*
 * Binds nine JSON keys to boxed fields with Gson. val and oval are Double, and lr, cr, dr, ma, at,
 * oma and oat are Integer. It shares val, lr, cr, dr and oval with Pf, Pts and the other blocks
 * here, but has ma, at, oma and oat where they have tot and otot. Code written against one block's
 * getTot or getOtot therefore does not compile against Tpp. Accessors add no logic, and the with-
 * methods return this for chaining.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tpp {

    /**
     * A JSON number with or without a fraction fits this field. For example, 36 is read as 36.0,
     * and an absent key leaves null.
     */
    @SerializedName("val")
    @Expose
    private Double val;
    @SerializedName("lr")
    @Expose
    private Integer lr;
    @SerializedName("cr")
    @Expose
    private Integer cr;
    @SerializedName("dr")
    @Expose
    private Integer dr;
    /**
     * ma and at are independent Integer fields, and nothing here relates one to the other or to
     * val.
     */
    @SerializedName("ma")
    @Expose
    private Integer ma;
    /**
     * A fractional value such as 12.5 fails the whole parse, and an absent key leaves null, which
     * must be checked before unboxing.
     */
    @SerializedName("at")
    @Expose
    private Integer at;
    @SerializedName("oval")
    @Expose
    private Double oval;
    /**
     * oma and oat follow the same Integer rules as ma and at and are set only from their own keys.
     */
    @SerializedName("oma")
    @Expose
    private Integer oma;
    @SerializedName("oat")
    @Expose
    private Integer oat;

    public Double getVal() {
        return val;
    }

    public void setVal(Double val) {
        this.val = val;
    }

    public Tpp withVal(Double val) {
        this.val = val;
        return this;
    }

    public Integer getLr() {
        return lr;
    }

    public void setLr(Integer lr) {
        this.lr = lr;
    }

    public Tpp withLr(Integer lr) {
        this.lr = lr;
        return this;
    }

    public Integer getCr() {
        return cr;
    }

    public void setCr(Integer cr) {
        this.cr = cr;
    }

    public Tpp withCr(Integer cr) {
        this.cr = cr;
        return this;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public Tpp withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    public Integer getMa() {
        return ma;
    }

    public void setMa(Integer ma) {
        this.ma = ma;
    }

    /**
     * Sets ma on this instance and returns it, so withMa(3).withAt(8) fills both fields on one
     * object.
     */
    public Tpp withMa(Integer ma) {
        this.ma = ma;
        return this;
    }

    public Integer getAt() {
        return at;
    }

    public void setAt(Integer at) {
        this.at = at;
    }

    public Tpp withAt(Integer at) {
        this.at = at;
        return this;
    }

    public Double getOval() {
        return oval;
    }

    public void setOval(Double oval) {
        this.oval = oval;
    }

    public Tpp withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    public Integer getOma() {
        return oma;
    }

    public void setOma(Integer oma) {
        this.oma = oma;
    }

    public Tpp withOma(Integer oma) {
        this.oma = oma;
        return this;
    }

    public Integer getOat() {
        return oat;
    }

    public void setOat(Integer oat) {
        this.oat = oat;
    }

    public Tpp withOat(Integer oat) {
        this.oat = oat;
        return this;
    }

}
