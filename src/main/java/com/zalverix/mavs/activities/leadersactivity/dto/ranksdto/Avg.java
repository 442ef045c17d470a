/*
 * Holds the "avg" object of a parsed ranks response as ten nested objects, one for each short JSON
 * key. Gson fills the private fields by reflection, and the accessors only read or replace them.
 */
package com.zalverix.mavs.activities.leadersactivity.dto.ranksdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Avg {

    @SerializedName("ast")
    @Expose
    private Ast ast;
    @SerializedName("blk")
    @Expose
    private Blk blk;
    @SerializedName("dreb")
    @Expose
    private Dreb dreb;
    @SerializedName("eff")
    @Expose
    private Eff eff;
    @SerializedName("min")
    @Expose
    private Min min;
    @SerializedName("oreb")
    @Expose
    private Oreb oreb;
    @SerializedName("pts")
    @Expose
    private Pts pts;
    @SerializedName("reb")
    @Expose
    private Reb reb;
    @SerializedName("stl")
    @Expose
    private Stl stl;
    @SerializedName("tov")
    @Expose
    private Tov tov;

    /**
     * The accessors are in a different order from the fields, but Gson binds by key rather than by
     * declaration order, so reordering either one changes nothing. Setters store the reference
     * they are given without any check.
     */
    public Min getMin() {
        return min;
    }

    public void setMin(Min min) {
        this.min = min;
    }

    public Dreb getDreb() {
        return dreb;
    }

    public void setDreb(Dreb dreb) {
        this.dreb = dreb;
    }

    public Oreb getOreb() {
        return oreb;
    }

    public void setOreb(Oreb oreb) {
        this.oreb = oreb;
    }

    public Reb getReb() {
        return reb;
    }

    public void setReb(Reb reb) {
        this.reb = reb;
    }

    public Ast getAst() {
        return ast;
    }

    public void setAst(Ast ast) {
        this.ast = ast;
    }

    public Stl getStl() {
        return stl;
    }

    public void setStl(Stl stl) {
        this.stl = stl;
    }

    public Blk getBlk() {
        return blk;
    }

    public void setBlk(Blk blk) {
        this.blk = blk;
    }

    public Pts getPts() {
        return pts;
    }

    public void setPts(Pts pts) {
        this.pts = pts;
    }

    public Tov getTov() {
        return tov;
    }

    public void setTov(Tov tov) {
        this.tov = tov;
    }

    public Eff getEff() {
        return eff;
    }

    public void setEff(Eff eff) {
        this.eff = eff;
    }

}
