/*
 * Gson binding for one JSON object with sixteen keys, each mapped to the field of the same name.
 * Twelve keys are read as long and four (cl, de, opid, epid) as String, and the accessors only
 * read and write those fields. The key set and types match Lpla exactly, so the same JSON maps
 * onto either class.
 */
package com.zalverix.mavs.gamedaylive.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pla {

    /**
     * A long field keeps 0 when its key is missing or null, so absence looks like 0. A JSON number
     * with a fractional part, such as 2.5, makes Gson fail the whole parse.
     */
    @SerializedName("evt")
    @Expose
    private long evt;
    /**
     * String fields stay null when their key is missing, and Gson reads a JSON number or boolean
     * here as its text.
     */
    @SerializedName("cl")
    @Expose
    private String cl;
    @SerializedName("de")
    @Expose
    private String de;
    /**
     * locX and locY are read as whole numbers only; a fractional coordinate is rejected rather
     * than rounded.
     */
    @SerializedName("locX")
    @Expose
    private long locX;
    @SerializedName("locY")
    @Expose
    private long locY;
    @SerializedName("opt1")
    @Expose
    private long opt1;
    @SerializedName("opt2")
    @Expose
    private long opt2;
    @SerializedName("mtype")
    @Expose
    private long mtype;
    @SerializedName("etype")
    @Expose
    private long etype;
    @SerializedName("opid")
    @Expose
    private String opid;
    @SerializedName("tid")
    @Expose
    private long tid;
    @SerializedName("pid")
    @Expose
    private long pid;
    @SerializedName("hs")
    @Expose
    private long hs;
    @SerializedName("vs")
    @Expose
    private long vs;
    /**
     * epid is a String, while tid, pid and oftid are longs, so a numeric "epid" value arrives as
     * its decimal text.
     */
    @SerializedName("epid")
    @Expose
    private String epid;
    /**
     * oftid keeps 0 when "oftid" is missing, just like the other long keys.
     */
    @SerializedName("oftid")
    @Expose
    private long oftid;

    public long getEvt() {
        return evt;
    }

    public void setEvt(long evt) {
        this.evt = evt;
    }

    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public long getLocX() {
        return locX;
    }

    public void setLocX(long locX) {
        this.locX = locX;
    }

    public long getLocY() {
        return locY;
    }

    public void setLocY(long locY) {
        this.locY = locY;
    }

    public long getOpt1() {
        return opt1;
    }

    public void setOpt1(long opt1) {
        this.opt1 = opt1;
    }

    public long getOpt2() {
        return opt2;
    }

    public void setOpt2(long opt2) {
        this.opt2 = opt2;
    }

    public long getMtype() {
        return mtype;
    }

    public void setMtype(long mtype) {
        this.mtype = mtype;
    }

    public long getEtype() {
        return etype;
    }

    public void setEtype(long etype) {
        this.etype = etype;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getHs() {
        return hs;
    }

    public void setHs(long hs) {
        this.hs = hs;
    }

    public long getVs() {
        return vs;
    }

    public void setVs(long vs) {
        this.vs = vs;
    }

    public String getEpid() {
        return epid;
    }

    public void setEpid(String epid) {
        this.epid = epid;
    }

    public long getOftid() {
        return oftid;
    }

    public void setOftid(long oftid) {
        this.oftid = oftid;
    }

}
