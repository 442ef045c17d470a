/*
 * Holds one block of seven Gson-bound values, two Double and five Integer, each read from the JSON
 * key named in its @SerializedName. Gson fills the private fields directly by reflection, so the
 * setters and with- methods only matter to code that builds or edits an instance by hand. The
 * with- forms change this same object and return it, so calls can be chained.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pf {

    /**
     * A Double field also takes whole JSON numbers, so 12 is read as 12.0. A key that is missing
     * or set to null leaves the field null, so callers must check before unboxing to double.
     */
    @SerializedName("val")
    @Expose
    private Double val;
    /**
     * A fractional JSON number such as 4.5, or one beyond int range, makes Gson fail the whole
     * parse with a syntax error instead of skipping this field.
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
     * Example: new Pf().withVal(1.5).withTot(3) yields one object with both fields set.
     */
    public Pf withVal(Double val) {
        this.val = val;
        return this;
    }

    public Integer getLr() {
        return lr;
    }

    public void setLr(Integer lr) {
        this.lr = lr;
    }

    public Pf withLr(Integer lr) {
        this.lr = lr;
        return this;
    }

    public Integer getCr() {
        return cr;
    }

    public void setCr(Integer cr) {
        this.cr = cr;
    }

    public Pf withCr(Integer cr) {
        this.cr = cr;
        return this;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public Pf withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    public Integer getTot() {
        return tot;
    }

    public void setTot(Integer tot) {
        this.tot = tot;
    }

    public Pf withTot(Integer tot) {
        this.tot = tot;
        return this;
    }

    public Double getOval() {
        return oval;
    }

    public void setOval(Double oval) {
        this.oval = oval;
    }

    public Pf withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    public Integer getOtot() {
        return otot;
    }

    public void setOtot(Integer otot) {
        this.otot = otot;
    }

    public Pf withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
