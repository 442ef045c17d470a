/*
 * Maps the object found under Pl's "min" key to sixteen nested objects, one per stat key, plus the
 * plain string "ty". Beside the keys that Avg also has, it carries fga, fgm, fta, ftm, pf, tpa and
 * tpm. Every nested field is typed with its own *Split class, so Avg and MinutesSplit share no
 * field types and their values cannot be swapped. Gson fills the fields from the JSON, and the
 * accessors are plain pass-throughs over them.
 */
package com.zalverix.mavs.activities.leadersactivity.dto.ranksdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinutesSplit {

    @SerializedName("ast")
    @Expose
    private AssistSplit ast;
    @SerializedName("blk")
    @Expose
    private BlockSplit blk;
    @SerializedName("dreb")
    @Expose
    private DefensiveReboundSplit dreb;
    @SerializedName("eff")
    @Expose
    private EfficiencySplit eff;
    @SerializedName("fga")
    @Expose
    private FieldGoalsAttemptedSplit fga;
    @SerializedName("fgm")
    @Expose
    private FieldGoalsMadeSplit fgm;
    @SerializedName("fta")
    @Expose
    private FreeThrowsAttemptedSplit fta;
    @SerializedName("ftm")
    @Expose
    private FreeThrowsMadeSplit ftm;
    @SerializedName("oreb")
    @Expose
    private OffensiveReboundSplit oreb;
    @SerializedName("pf")
    @Expose
    private PersonalFoulsSplit pf;
    @SerializedName("pts")
    @Expose
    private PointsSplit pts;
    @SerializedName("reb")
    @Expose
    private ReboundSplit reb;
    @SerializedName("stl")
    @Expose
    private StealSplit stl;
    @SerializedName("tov")
    @Expose
    private TurnoverSplit tov;
    @SerializedName("tpa")
    @Expose
    private ThreePointsAttemptedSplit tpa;
    @SerializedName("tpm")
    @Expose
    private ThreePointsMadeSplit tpm;
    /**
     * ty is the only field read as a raw String rather than a nested object. Gson accepts a JSON
     * string here and turns a number or boolean into its text, while an object or array fails the
     * parse.
     */
    @SerializedName("ty")
    @Expose
    private String ty;

    /**
     * The getters follow neither the field order nor any key order. None of them copies or
     * validates anything. Each returns the stored reference itself, so changes made through a
     * returned object show up in this MinutesSplit.
     */
    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public FieldGoalsMadeSplit getFgm() {
        return fgm;
    }

    public void setFgm(FieldGoalsMadeSplit fgm) {
        this.fgm = fgm;
    }

    public FieldGoalsAttemptedSplit getFga() {
        return fga;
    }

    public void setFga(FieldGoalsAttemptedSplit fga) {
        this.fga = fga;
    }

    public ThreePointsMadeSplit getTpm() {
        return tpm;
    }

    public void setTpm(ThreePointsMadeSplit tpm) {
        this.tpm = tpm;
    }

    public ThreePointsAttemptedSplit getTpa() {
        return tpa;
    }

    public void setTpa(ThreePointsAttemptedSplit tpa) {
        this.tpa = tpa;
    }

    public FreeThrowsMadeSplit getFtm() {
        return ftm;
    }

    public void setFtm(FreeThrowsMadeSplit ftm) {
        this.ftm = ftm;
    }

    public FreeThrowsAttemptedSplit getFta() {
        return fta;
    }

    public void setFta(FreeThrowsAttemptedSplit fta) {
        this.fta = fta;
    }

    public DefensiveReboundSplit getDreb() {
        return dreb;
    }

    public void setDreb(DefensiveReboundSplit dreb) {
        this.dreb = dreb;
    }

    public OffensiveReboundSplit getOreb() {
        return oreb;
    }

    public void setOreb(OffensiveReboundSplit oreb) {
        this.oreb = oreb;
    }

    public ReboundSplit getReb() {
        return reb;
    }

    public void setReb(ReboundSplit reb) {
        this.reb = reb;
    }

    public AssistSplit getAst() {
        return ast;
    }

    public void setAst(AssistSplit ast) {
        this.ast = ast;
    }

    public StealSplit getStl() {
        return stl;
    }

    public void setStl(StealSplit stl) {
        this.stl = stl;
    }

    public BlockSplit getBlk() {
        return blk;
    }

    public void setBlk(BlockSplit blk) {
        this.blk = blk;
    }

    public PointsSplit getPts() {
        return pts;
    }

    public void setPts(PointsSplit pts) {
        this.pts = pts;
    }

    public PersonalFoulsSplit getPf() {
        return pf;
    }

    public void setPf(PersonalFoulsSplit pf) {
        this.pf = pf;
    }

    public TurnoverSplit getTov() {
        return tov;
    }

    public void setTov(TurnoverSplit tov) {
        this.tov = tov;
    }

    public EfficiencySplit getEff() {
        return eff;
    }

    public void setEff(EfficiencySplit eff) {
        this.eff = eff;
    }

}
