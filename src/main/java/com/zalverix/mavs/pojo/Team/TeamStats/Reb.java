/*
 * Binds the JSON keys val, lr, cr, dr, tot, oval and otot to two Double and five Integer fields,
 * which Gson sets reflectively during parsing. The accessors add no logic. Setters return nothing,
 * while the matching with- methods return this so a hand-built instance can be filled in one
 * expression.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reb {

    /**
     * Any JSON number fits here. For example, 7 becomes 7.0, and absent or null input leaves null.
     */
    @SerializedName("val")
    @Expose
    private Double val;
    /**
     * Integer keys reject values such as 3.2 or 3000000000, failing the entire fromJson call
     * rather than this field alone.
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
     * Mutates and returns this same object, so holding the returned reference and the original one
     * means holding the same Reb.
     */
    public Reb withVal(Double val) {
        this.val = val;
        return this;
    }

    public Integer getLr() {
        return lr;
    }

    public void setLr(Integer lr) {
        this.lr = lr;
    }

    public Reb withLr(Integer lr) {
        this.lr = lr;
        return this;
    }

    public Integer getCr() {
        return cr;
    }

    public void setCr(Integer cr) {
        this.cr = cr;
    }

    public Reb withCr(Integer cr) {
        this.cr = cr;
        return this;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public Reb withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    public Integer getTot() {
        return tot;
    }

    public void setTot(Integer tot) {
        this.tot = tot;
    }

    public Reb withTot(Integer tot) {
        this.tot = tot;
        return this;
    }

    public Double getOval() {
        return oval;
    }

    public void setOval(Double oval) {
        this.oval = oval;
    }

    public Reb withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    public Integer getOtot() {
        return otot;
    }

    public void setOtot(Integer otot) {
        this.otot = otot;
    }

    public Reb withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
