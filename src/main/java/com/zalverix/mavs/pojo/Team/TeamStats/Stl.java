/*
 * Binds seven JSON keys to fields through Gson: val and oval are Double, while lr, cr, dr, tot and
 * otot are Integer. Unknown keys in the input are ignored, and keys missing from the input leave
 * their fields null. The getters, setters and chaining with- methods touch only their own field,
 * with no validation or range checks.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stl {

    /**
     * Any JSON number fits this field, and a whole number such as 2 is read as 2.0.
     */
    @SerializedName("val")
    @Expose
    private Double val;
    /**
     * A value beyond int range or with a fraction, such as 1.5, fails the whole Gson parse with a
     * syntax error.
     */
    @SerializedName("lr")
    @Expose
    private Integer lr;
    @SerializedName("cr")
    @Expose
    private Integer cr;
    @SerializedName("dr")
    @Expose
    private Integer dr;
    @SerializedName("tot")
    @Expose
    private Integer tot;
    @SerializedName("oval")
    @Expose
    private Double oval;
    @SerializedName("otot")
    @Expose
    private Integer otot;

    public Double getVal() {
        return val;
    }

    public void setVal(Double val) {
        this.val = val;
    }

    /**
     * Sets the field on this instance and returns it, so new Stl().withVal(1.0).withLr(5) builds
     * one object in a single expression.
     */
    public Stl withVal(Double val) {
        this.val = val;
        return this;
    }

    public Integer getLr() {
        return lr;
    }

    public void setLr(Integer lr) {
        this.lr = lr;
    }

    public Stl withLr(Integer lr) {
        this.lr = lr;
        return this;
    }

    public Integer getCr() {
        return cr;
    }

    public void setCr(Integer cr) {
        this.cr = cr;
    }

    public Stl withCr(Integer cr) {
        this.cr = cr;
        return this;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public Stl withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    public Integer getTot() {
        return tot;
    }

    public void setTot(Integer tot) {
        this.tot = tot;
    }

    public Stl withTot(Integer tot) {
        this.tot = tot;
        return this;
    }

    public Double getOval() {
        return oval;
    }

    public void setOval(Double oval) {
        this.oval = oval;
    }

    public Stl withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    public Integer getOtot() {
        return otot;
    }

    public void setOtot(Integer otot) {
        this.otot = otot;
    }

    public Stl withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
