/*
 * Collects one record parsed by Gson. It holds an Integer tid, Integer gp and min, a Double mpg,
 * Strings ta, tn and tc, and twelve nested objects (Pts, Ast, Reb, Fgp, Tpp, Ftp, Blk, Stl, Tov,
 * Pf, Oreb, Dreb). Each nested object is built from the JSON object under its key. Gson walks this
 * structure top-down: it creates the Sta, then each nested instance, and assigns fields directly
 * without calling the setters. Values are stored exactly as parsed, and no getter derives or
 * checks one field against another. The with- methods return this for chained construction by
 * hand.
 */
package com.zalverix.mavs.pojo.Team.TeamStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sta {

    /**
     * Being a boxed Integer, this is null when the key is missing, and a fractional or
     * out-of-range number fails the parse.
     */
    @SerializedName("tid")
    @Expose
    private Integer tid;
    /**
     * Gson builds a Pts only if this key holds a JSON object. Otherwise the field stays null, so a
     * chain like getPts().getVal() throws NullPointerException unless pts is checked first.
     */
    @SerializedName("pts")
    @Expose
    private Pts pts;
    @SerializedName("ast")
    @Expose
    private Ast ast;
    @SerializedName("reb")
    @Expose
    private Reb reb;
    /**
     * Other nested stat objects follow the same rule: each is null when its key is absent,
     * independently of the others.
     */
    @SerializedName("fgp")
    @Expose
    private Fgp fgp;
    @SerializedName("tpp")
    @Expose
    private Tpp tpp;
    @SerializedName("ftp")
    @Expose
    private Ftp ftp;
    @SerializedName("blk")
    @Expose
    private Blk blk;
    @SerializedName("stl")
    @Expose
    private Stl stl;
    @SerializedName("tov")
    @Expose
    private Tov tov;
    @SerializedName("pf")
    @Expose
    private Pf pf;
    /**
     * gp, min and mpg are stored separately as read, so changing one through a setter leaves the
     * others as they were.
     */
    @SerializedName("gp")
    @Expose
    private Integer gp;
    /**
     * An Integer that rejects fractional input, so a JSON value such as 240.5 fails the whole
     * parse.
     */
    @SerializedName("min")
    @Expose
    private Integer min;
    /**
     * A Double that also takes integers, so 34 is read as 34.0.
     */
    @SerializedName("mpg")
    @Expose
    private Double mpg;
    @SerializedName("oreb")
    @Expose
    private Oreb oreb;
    @SerializedName("dreb")
    @Expose
    private Dreb dreb;
    /**
     * Gson reads a JSON string as it is, and a bare JSON number under this key is kept as its
     * text, so 12 becomes "12".
     */
    @SerializedName("ta")
    @Expose
    private String ta;
    @SerializedName("tn")
    @Expose
    private String tn;
    @SerializedName("tc")
    @Expose
    private String tc;

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public Sta withTid(Integer tid) {
        this.tid = tid;
        return this;
    }

    /**
     * Returns the stored reference, so edits made through the returned Pts are seen by this Sta as
     * well.
     */
    public Pts getPts() {
        return pts;
    }

    public void setPts(Pts pts) {
        this.pts = pts;
    }

    /**
     * Replaces the nested object and returns this Sta, so new Sta().withTid(1).withPts(p) sets
     * both on one instance.
     */
    public Sta withPts(Pts pts) {
        this.pts = pts;
        return this;
    }

    public Ast getAst() {
        return ast;
    }

    public void setAst(Ast ast) {
        this.ast = ast;
    }

    public Sta withAst(Ast ast) {
        this.ast = ast;
        return this;
    }

    public Reb getReb() {
        return reb;
    }

    public void setReb(Reb reb) {
        this.reb = reb;
    }

    public Sta withReb(Reb reb) {
        this.reb = reb;
        return this;
    }

    public Fgp getFgp() {
        return fgp;
    }

    public void setFgp(Fgp fgp) {
        this.fgp = fgp;
    }

    public Sta withFgp(Fgp fgp) {
        this.fgp = fgp;
        return this;
    }

    public Tpp getTpp() {
        return tpp;
    }

    public void setTpp(Tpp tpp) {
        this.tpp = tpp;
    }

    public Sta withTpp(Tpp tpp) {
        this.tpp = tpp;
        return this;
    }

    public Ftp getFtp() {
        return ftp;
    }

    public void setFtp(Ftp ftp) {
        this.ftp = ftp;
    }

    public Sta withFtp(Ftp ftp) {
        this.ftp = ftp;
        return this;
    }

    public Blk getBlk() {
        return blk;
    }

    public void setBlk(Blk blk) {
        this.blk = blk;
    }

    public Sta withBlk(Blk blk) {
        this.blk = blk;
        return this;
    }

    public Stl getStl() {
        return stl;
    }

    public void setStl(Stl stl) {
        this.stl = stl;
    }

    public Sta withStl(Stl stl) {
        this.stl = stl;
        return this;
    }

    public Tov getTov() {
        return tov;
    }

    public void setTov(Tov tov) {
        this.tov = tov;
    }

    public Sta withTov(Tov tov) {
        this.tov = tov;
        return this;
    }

    public Pf getPf() {
        return pf;
    }

    public void setPf(Pf pf) {
        this.pf = pf;
    }

    public Sta withPf(Pf pf) {
        this.pf = pf;
        return this;
    }

    public Integer getGp() {
        return gp;
    }

    public void setGp(Integer gp) {
        this.gp = gp;
    }

    public Sta withGp(Integer gp) {
        this.gp = gp;
        return this;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Sta withMin(Integer min) {
        this.min = min;
        return this;
    }

    public Double getMpg() {
        return mpg;
    }

    public void setMpg(Double mpg) {
        this.mpg = mpg;
    }

    public Sta withMpg(Double mpg) {
        this.mpg = mpg;
        return this;
    }

    public Oreb getOreb() {
        return oreb;
    }

    public void setOreb(Oreb oreb) {
        this.oreb = oreb;
    }

    public Sta withOreb(Oreb oreb) {
        this.oreb = oreb;
        return this;
    }

    public Dreb getDreb() {
        return dreb;
    }

    public void setDreb(Dreb dreb) {
        this.dreb = dreb;
    }

    public Sta withDreb(Dreb dreb) {
        this.dreb = dreb;
        return this;
    }

    public String getTa() {
        return ta;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public Sta withTa(String ta) {
        this.ta = ta;
        return this;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public Sta withTn(String tn) {
        this.tn = tn;
        return this;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public Sta withTc(String tc) {
        this.tc = tc;
        return this;
    }

}
