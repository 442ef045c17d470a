/*
 * Gson data holder with the same keys, types and accessors as Pstsg, mapping each JSON key onto a
 * private field of the same name through @SerializedName and @Expose. The two classes share no
 * supertype and neither refers to the other, so a parsed Pstsg_ cannot be used where a Pstsg is
 * expected without copying the fields one by one. It has only getters and setters, so nothing
 * validates or derives values, and absent keys leave strings null and longs 0. The unannotated
 * isNormalItem and isHeaderItem flags are not part of the @Expose mapping.
 */
package com.zalverix.mavs.gamedaylive.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates the object through the implicit no-argument constructor, then sets only the fields
 * whose keys appear in the JSON.
 */
public class Pstsg_ {

    /**
     * fn, ln, num and pos are Strings, so a JSON number under any of these keys arrives as its
     * text; for example, 12 becomes "12".
     */
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("ln")
    @Expose
    private String ln;
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("pos")
    @Expose
    private String pos;
    /**
     * sec is not normalized against min: JSON with min 1 and sec 75 is stored as those two numbers
     * unchanged.
     */
    @SerializedName("min")
    @Expose
    private long min;
    @SerializedName("sec")
    @Expose
    private long sec;
    @SerializedName("totsec")
    @Expose
    private long totsec;
    /**
     * fga and fgm are set independently with no ordering check, so fgm 9 with fga 4 is accepted as
     * is.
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
    @SerializedName("pts")
    @Expose
    private long pts;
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
     * court is a plain long with no enforced range, so any value the JSON carries is kept,
     * negative values included.
     */
    @SerializedName("court")
    @Expose
    private long court;
    @SerializedName("pid")
    @Expose
    private long pid;
    @SerializedName("pm")
    @Expose

    private long pm;
    @SerializedName("blka")
    @Expose
    private long blka;
    @SerializedName("tf")
    @Expose
    private long tf;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The field is package-private rather than private, so classes in this package can read or
     * write the flag directly instead of through the accessors.
     */
    boolean isNormalItem;
    boolean isHeaderItem;

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getSec() {
        return sec;
    }

    public void setSec(long sec) {
        this.sec = sec;
    }

    public long getTotsec() {
        return totsec;
    }

    public void setTotsec(long totsec) {
        this.totsec = totsec;
    }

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

    public long getPts() {
        return pts;
    }

    public void setPts(long pts) {
        this.pts = pts;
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

    public long getCourt() {
        return court;
    }

    public void setCourt(long court) {
        this.court = court;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getPm() {
        return pm;
    }

    public void setPm(long pm) {
        this.pm = pm;
    }

    public long getBlka() {
        return blka;
    }

    public void setBlka(long blka) {
        this.blka = blka;
    }

    public long getTf() {
        return tf;
    }

    public void setTf(long tf) {
        this.tf = tf;
    }

    /**
     * Returns null when the JSON had no status key or held a null value, because the field is
     * never given a default.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isNormalItem() {
        return isNormalItem;
    }

    public void setNormalItem(boolean normalItem) {
        isNormalItem = normalItem;
    }

    public boolean isHeaderItem() {
        return isHeaderItem;
    }

    /**
     * Writes only the header flag and leaves isNormalItem as it was, so switching an item from
     * normal to header needs both setters.
     */
    public void setHeaderItem(boolean headerItem) {
        isHeaderItem = headerItem;
    }


}
