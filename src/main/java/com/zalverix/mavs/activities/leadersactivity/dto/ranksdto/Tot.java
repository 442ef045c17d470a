/*
 * Maps the "tot" object of Pl to twenty-four nested objects, one per JSON key, with no primitive
 * fields. Some fields use Total-suffixed classes such as AssistTotal or PointsTotal. Others use
 * classes named after the key itself, such as Fgm, Ftp or Stov, so each key's expected JSON shape
 * is whatever its class declares. Gson fills the fields by key, and the accessors only get and set
 * them.
 */
package com.zalverix.mavs.activities.leadersactivity.dto.ranksdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tot {

    @SerializedName("ast")
    @Expose
    private AssistTotal ast;
    @SerializedName("atov")
    @Expose
    private Atov atov;
    @SerializedName("blk")
    @Expose
    private BlockTotal blk;
    @SerializedName("dd")
    @Expose
    private Dd dd;
    @SerializedName("dreb")
    @Expose
    private DefensiveReboundTotal dreb;
    @SerializedName("eff")
    @Expose
    private EfficiencyTotal eff;
    @SerializedName("fga")
    @Expose
    private Fga fga;
    @SerializedName("fgm")
    @Expose
    private Fgm fgm;
    /**
     * fgp, ftp and tpp appear only in Tot, because Avg and MinutesSplit have no matching keys. Any
     * code that needs these values must reach them through Pl.getTot.
     */
    @SerializedName("fgp")
    @Expose
    private Fgp fgp;
    @SerializedName("fta")
    @Expose
    private Fta fta;
    @SerializedName("ftm")
    @Expose
    private Ftm ftm;
    @SerializedName("ftp")
    @Expose
    private Ftp ftp;
    @SerializedName("min")
    @Expose
    private MinutesTotal min;
    @SerializedName("oreb")
    @Expose
    private OffensiveReboundTotal oreb;
    @SerializedName("pf")
    @Expose
    private Pf pf;
    @SerializedName("pts")
    @Expose
    private PointsTotal pts;
    @SerializedName("reb")
    @Expose
    private ReboundTotal reb;
    @SerializedName("stl")
    @Expose
    private StealTotal stl;
    @SerializedName("stov")
    @Expose
    private Stov stov;
    @SerializedName("td")
    @Expose
    private Td td;
    @SerializedName("tov")
    @Expose
    private TurnoverTotal tov;
    @SerializedName("tpa")
    @Expose
    private Tpa tpa;
    @SerializedName("tpm")
    @Expose
    private Tpm tpm;
    @SerializedName("tpp")
    @Expose
    private Tpp tpp;

    /**
     * The accessors run in a different order from the field list. None of them validates or
     * copies, so a setter can store null and a later getter will return it unchanged.
     */
    public MinutesTotal getMin() {
        return min;
    }

    public void setMin(MinutesTotal min) {
        this.min = min;
    }

    public Fgm getFgm() {
        return fgm;
    }

    public void setFgm(Fgm fgm) {
        this.fgm = fgm;
    }

    public Fga getFga() {
        return fga;
    }

    public void setFga(Fga fga) {
        this.fga = fga;
    }

    public Fgp getFgp() {
        return fgp;
    }

    public void setFgp(Fgp fgp) {
        this.fgp = fgp;
    }

    public Tpm getTpm() {
        return tpm;
    }

    public void setTpm(Tpm tpm) {
        this.tpm = tpm;
    }

    public Tpa getTpa() {
        return tpa;
    }

    public void setTpa(Tpa tpa) {
        this.tpa = tpa;
    }

    public Tpp getTpp() {
        return tpp;
    }

    public void setTpp(Tpp tpp) {
        this.tpp = tpp;
    }

    public Ftm getFtm() {
        return ftm;
    }

    public void setFtm(Ftm ftm) {
        this.ftm = ftm;
    }

    public Fta getFta() {
        return fta;
    }

    public void setFta(Fta fta) {
        this.fta = fta;
    }

    public Ftp getFtp() {
        return ftp;
    }

    public void setFtp(Ftp ftp) {
        this.ftp = ftp;
    }

    public DefensiveReboundTotal getDreb() {
        return dreb;
    }

    public void setDreb(DefensiveReboundTotal dreb) {
        this.dreb = dreb;
    }

    public OffensiveReboundTotal getOreb() {
        return oreb;
    }

    public void setOreb(OffensiveReboundTotal oreb) {
        this.oreb = oreb;
    }

    public ReboundTotal getReb() {
        return reb;
    }

    public void setReb(ReboundTotal reb) {
        this.reb = reb;
    }

    public AssistTotal getAst() {
        return ast;
    }

    public void setAst(AssistTotal ast) {
        this.ast = ast;
    }

    public StealTotal getStl() {
        return stl;
    }

    public void setStl(StealTotal stl) {
        this.stl = stl;
    }

    public BlockTotal getBlk() {
        return blk;
    }

    public void setBlk(BlockTotal blk) {
        this.blk = blk;
    }

    public PointsTotal getPts() {
        return pts;
    }

    public void setPts(PointsTotal pts) {
        this.pts = pts;
    }

    public Pf getPf() {
        return pf;
    }

    public void setPf(Pf pf) {
        this.pf = pf;
    }

    public TurnoverTotal getTov() {
        return tov;
    }

    public void setTov(TurnoverTotal tov) {
        this.tov = tov;
    }

    public Atov getAtov() {
        return atov;
    }

    public void setAtov(Atov atov) {
        this.atov = atov;
    }

    public Stov getStov() {
        return stov;
    }

    public void setStov(Stov stov) {
        this.stov = stov;
    }

    /**
     * getEff returns an EfficiencyTotal, which is a different class from Avg's Eff and
     * MinutesSplit's EfficiencySplit. Values read at one level cannot be assigned to another
     * level's field without converting them first.
     */
    public EfficiencyTotal getEff() {
        return eff;
    }

    public void setEff(EfficiencyTotal eff) {
        this.eff = eff;
    }

    public Dd getDd() {
        return dd;
    }

    public void setDd(Dd dd) {
        this.dd = dd;
    }

    public Td getTd() {
        return td;
    }

    public void setTd(Td td) {
        this.td = td;
    }

}
