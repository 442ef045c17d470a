/*
 * Carries seven Gson-bound values parsed from the JSON keys in their annotations. val and oval are
 * Double, and lr, cr, dr, tot and otot are Integer. Gson sets the fields by reflection and never
 * calls the setters, so code placed in a setter would not run during parsing.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tov {

    /**
     * This Double is null when the key is missing or null. A whole number such as 14 is stored as
     * 14.0.
     */
    @SerializedName("val")
    @Expose
    private Double val;
    /**
     * Rejects fractional or out-of-int-range input, which aborts the enclosing fromJson call.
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
     * Example: new Tov().withVal(13.2).withOtot(9) returns the same instance with both fields set.
     */
    public Tov withVal(Double val) {
        this.val = val;
        return this;
    }

    public Integer getLr() {
        return lr;
    }

    public void setLr(Integer lr) {
        this.lr = lr;
    }

    public Tov withLr(Integer lr) {
        this.lr = lr;
        return this;
    }

    public Integer getCr() {
        return cr;
    }

    public void setCr(Integer cr) {
        this.cr = cr;
    }

    public Tov withCr(Integer cr) {
        this.cr = cr;
        return this;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public Tov withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    public Integer getTot() {
        return tot;
    }

    public void setTot(Integer tot) {
        this.tot = tot;
    }

    public Tov withTot(Integer tot) {
        this.tot = tot;
        return this;
    }

    public Double getOval() {
        return oval;
    }

    public void setOval(Double oval) {
        this.oval = oval;
    }

    public Tov withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    public Integer getOtot() {
        return otot;
    }

    public void setOtot(Integer otot) {
        this.otot = otot;
    }

    public Tov withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
