/*
 * Gson model for a statistics record in which twelve fields hold nested objects of their own
 * classes, under "pts", "ast", "reb", "fgp", "tpp", "ftp", "blk", "stl", "tov", "pf", "oreb" and
 * "dreb", and seven stay strings: "tid", "gp", "min", "mpg", "ta", "tn" and "tc". The nested types
 * Ast, Reb, Tpp, Stl and Blk are separate classes from the list element types Ast_, Reb_, Tpp_,
 * Stl_ and Blk_ used in Leaders, so the shapes under "teamstats" and "leaders" are decoded
 * independently.
 */
package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any field whose key is missing from the JSON stays null, and Gson throws when a value's JSON
 * shape differs from the declared type, for example an array where Pts expects an object.
 */
public class Teamstats {

    @SerializedName("tid")
    @Expose
    private String tid;
    @SerializedName("pts")
    @Expose
    private Pts pts;
    @SerializedName("ast")
    @Expose
    private Ast ast;
    @SerializedName("reb")
    @Expose
    private Reb reb;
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
     * "gp", "min" and "mpg" are strings rather than numbers, so arithmetic on them needs parsing,
     * and a non-numeric value only surfaces at that parse, not during deserialization.
     */
    @SerializedName("gp")
    @Expose
    private String gp;
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("mpg")
    @Expose
    private String mpg;
    /**
     * Oreb and Dreb are nested objects distinct from Reb, so each of the three must be
     * null-checked on its own.
     */
    @SerializedName("oreb")
    @Expose
    private Oreb oreb;
    @SerializedName("dreb")
    @Expose
    private Dreb dreb;
    @SerializedName("ta")
    @Expose
    private String ta;
    @SerializedName("tn")
    @Expose
    private String tn;
    @SerializedName("tc")
    @Expose
    private String tc;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Pts getPts() {
        return pts;
    }

    public void setPts(Pts pts) {
        this.pts = pts;
    }

    public Ast getAst() {
        return ast;
    }

    public void setAst(Ast ast) {
        this.ast = ast;
    }

    public Reb getReb() {
        return reb;
    }

    public void setReb(Reb reb) {
        this.reb = reb;
    }

    public Fgp getFgp() {
        return fgp;
    }

    public void setFgp(Fgp fgp) {
        this.fgp = fgp;
    }

    public Tpp getTpp() {
        return tpp;
    }

    public void setTpp(Tpp tpp) {
        this.tpp = tpp;
    }

    public Ftp getFtp() {
        return ftp;
    }

    public void setFtp(Ftp ftp) {
        this.ftp = ftp;
    }

    public Blk getBlk() {
        return blk;
    }

    public void setBlk(Blk blk) {
        this.blk = blk;
    }

    public Stl getStl() {
        return stl;
    }

    public void setStl(Stl stl) {
        this.stl = stl;
    }

    public Tov getTov() {
        return tov;
    }

    public void setTov(Tov tov) {
        this.tov = tov;
    }

    public Pf getPf() {
        return pf;
    }

    public void setPf(Pf pf) {
        this.pf = pf;
    }

    public String getGp() {
        return gp;
    }

    public void setGp(String gp) {
        this.gp = gp;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMpg() {
        return mpg;
    }

    public void setMpg(String mpg) {
        this.mpg = mpg;
    }

    public Oreb getOreb() {
        return oreb;
    }

    public void setOreb(Oreb oreb) {
        this.oreb = oreb;
    }

    public Dreb getDreb() {
        return dreb;
    }

    public void setDreb(Dreb dreb) {
        this.dreb = dreb;
    }

    public String getTa() {
        return ta;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

}
