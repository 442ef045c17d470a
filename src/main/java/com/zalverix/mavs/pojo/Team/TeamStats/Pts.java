/*
 * Maps a JSON object with the keys val, lr, cr, dr, tot, oval and otot onto boxed fields through
 * Gson: val and oval are Double and the rest are Integer. Only the keys named in @SerializedName
 * are bound, and any other key in the JSON is ignored. Getters return the stored value as it is,
 * and nothing is computed or checked across fields.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pts {

    @SerializedName("val")
    @Expose
    private Double val;
    /**
     * Stays null when the key is absent. Unboxing it with int x = getLr() would then throw
     * NullPointerException.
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
     * Returns this rather than a copy, so chained calls such as withVal(2.0).withCr(1) all land on
     * one instance.
     */
    public Pts withVal(Double val) {
        this.val = val;
        return this;
    }

    public Integer getLr() {
        return lr;
    }

    public void setLr(Integer lr) {
        this.lr = lr;
    }

    public Pts withLr(Integer lr) {
        this.lr = lr;
        return this;
    }

    public Integer getCr() {
        return cr;
    }

    public void setCr(Integer cr) {
        this.cr = cr;
    }

    public Pts withCr(Integer cr) {
        this.cr = cr;
        return this;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public Pts withDr(Integer dr) {
        this.dr = dr;
        return this;
    }

    public Integer getTot() {
        return tot;
    }

    public void setTot(Integer tot) {
        this.tot = tot;
    }

    public Pts withTot(Integer tot) {
        this.tot = tot;
        return this;
    }

    public Double getOval() {
        return oval;
    }

    public void setOval(Double oval) {
        this.oval = oval;
    }

    public Pts withOval(Double oval) {
        this.oval = oval;
        return this;
    }

    public Integer getOtot() {
        return otot;
    }

    public void setOtot(Integer otot) {
        this.otot = otot;
    }

    public Pts withOtot(Integer otot) {
        this.otot = otot;
        return this;
    }

}
