/*
 * Gson data holder identical in keys, types and accessors to Tstsg: twenty-four long counters,
 * each bound to the JSON key of the same name by @SerializedName and marked @Expose. The two
 * classes are unrelated types, so a value parsed as one must be copied field by field before it
 * can be used as the other. There is no logic beyond plain getters and setters, and absent keys
 * leave fields at 0.
 */
package com.zalverix.mavs.gamedaylive.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates the object through the implicit no-argument constructor, and only keys present in
 * the JSON overwrite the zero defaults.
 */
public class Tstsg_ {

    /**
     * The counters are long rather than int, so whole JSON values beyond the int range still
     * parse, while a value such as 3.5 still fails.
     */
    @SerializedName("fga")
    @Expose
    private long fga;
    @SerializedName("fgm")
    @Expose
    private long fgm;
    @SerializedName("tpa")
    @Expose
    private long tpa;
    @SerializedName("tpm")
    @Expose
    private long tpm;
    @SerializedName("fta")
    @Expose
    private long fta;
    @SerializedName("ftm")
    @Expose
    private long ftm;
    @SerializedName("oreb")
    @Expose
    private long oreb;
    @SerializedName("dreb")
    @Expose
    private long dreb;
    @SerializedName("reb")
    @Expose
    private long reb;
    @SerializedName("ast")
    @Expose
    private long ast;
    @SerializedName("stl")
    @Expose
    private long stl;
    @SerializedName("blk")
    @Expose
    private long blk;
    @SerializedName("pf")
    @Expose
    private long pf;
    /**
     * tov, like the other counters, has no lower-bound check, so a negative value in the JSON is
     * kept as is.
     */
    @SerializedName("tov")
    @Expose
    private long tov;
    @SerializedName("fbpts")
    @Expose
    private long fbpts;
    @SerializedName("fbptsa")
    @Expose
    private long fbptsa;
    @SerializedName("fbptsm")
    @Expose
    private long fbptsm;
    @SerializedName("pip")
    @Expose
    private long pip;
    @SerializedName("pipa")
    @Expose
    private long pipa;
    @SerializedName("pipm")
    @Expose
    private long pipm;
    /**
     * ble and bpts are independent: setting one never changes the other or scp.
     */
    @SerializedName("ble")
    @Expose
    private long ble;
    @SerializedName("bpts")
    @Expose
    private long bpts;
    @SerializedName("tf")
    @Expose
    private long tf;
    /**
     * scp is the last mapped key. Gson ignores JSON keys that have no matching field, so extra
     * keys in the payload do not fail the parse.
     */
    @SerializedName("scp")
    @Expose
    private long scp;

    public long getFga() {
        return fga;
    }

    public void setFga(long fga) {
        this.fga = fga;
    }

    public long getFgm() {
        return fgm;
    }

    public void setFgm(long fgm) {
        this.fgm = fgm;
    }

    public long getTpa() {
        return tpa;
    }

    public void setTpa(long tpa) {
        this.tpa = tpa;
    }

    public long getTpm() {
        return tpm;
    }

    public void setTpm(long tpm) {
        this.tpm = tpm;
    }

    public long getFta() {
        return fta;
    }

    public void setFta(long fta) {
        this.fta = fta;
    }

    public long getFtm() {
        return ftm;
    }

    public void setFtm(long ftm) {
        this.ftm = ftm;
    }

    public long getOreb() {
        return oreb;
    }

    public void setOreb(long oreb) {
        this.oreb = oreb;
    }

    public long getDreb() {
        return dreb;
    }

    public void setDreb(long dreb) {
        this.dreb = dreb;
    }

    public long getReb() {
        return reb;
    }

    public void setReb(long reb) {
        this.reb = reb;
    }

    public long getAst() {
        return ast;
    }

    public void setAst(long ast) {
        this.ast = ast;
    }

    public long getStl() {
        return stl;
    }

    public void setStl(long stl) {
        this.stl = stl;
    }

    public long getBlk() {
        return blk;
    }

    public void setBlk(long blk) {
        this.blk = blk;
    }

    public long getPf() {
        return pf;
    }

    public void setPf(long pf) {
        this.pf = pf;
    }

    public long getTov() {
        return tov;
    }

    public void setTov(long tov) {
        this.tov = tov;
    }

    public long getFbpts() {
        return fbpts;
    }

    public void setFbpts(long fbpts) {
        this.fbpts = fbpts;
    }

    public long getFbptsa() {
        return fbptsa;
    }

    public void setFbptsa(long fbptsa) {
        this.fbptsa = fbptsa;
    }

    public long getFbptsm() {
        return fbptsm;
    }

    public void setFbptsm(long fbptsm) {
        this.fbptsm = fbptsm;
    }

    public long getPip() {
        return pip;
    }

    public void setPip(long pip) {
        this.pip = pip;
    }

    public long getPipa() {
        return pipa;
    }

    public void setPipa(long pipa) {
        this.pipa = pipa;
    }

    public long getPipm() {
        return pipm;
    }

    public void setPipm(long pipm) {
        this.pipm = pipm;
    }

    public long getBle() {
        return ble;
    }

    public void setBle(long ble) {
        this.ble = ble;
    }

    public long getBpts() {
        return bpts;
    }

    public void setBpts(long bpts) {
        this.bpts = bpts;
    }

    public long getTf() {
        return tf;
    }

    /**
     * Replaces tf outright and never accumulates, so adding to it means reading getTf() and
     * passing back the sum.
     */
    public void setTf(long tf) {
        this.tf = tf;
    }

    public long getScp() {
        return scp;
    }

    /**
     * As with every setter here, no validation runs, so the object can hold values the JSON source
     * would never send.
     */
    public void setScp(long scp) {
        this.scp = scp;
    }


}
