/*
 * Gson target for a JSON object: sixteen string keys and four nested objects (Ca, Ct, Gls, Ng) are
 * copied into fields through @SerializedName. Every field carries @Expose, so a Gson limited to
 * exposed fields still maps all of them. Getters and setters only read and write those fields,
 * with no parsing or checks.
 */
package com.zalverix.mavs.activities.playerprofile.models.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pl {
    /**
     * Values such as num, ht and wt are kept as strings exactly as sent, so any numeric use needs
     * parsing by the caller.
     */
    @SerializedName("tid")
    @Expose
    private String tid;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("dy")
    @Expose
    private String dy;
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("ht")
    @Expose
    private String ht;
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("ln")
    @Expose
    private String ln;
    /**
     * The field name pc differs from its JSON key pcsa. Both reading and writing use pcsa, so
     * renaming the field is harmless, but changing the annotation changes the key.
     */
    @SerializedName("pcsa")
    @Expose
    private String pc;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("pos")
    @Expose
    private String pos;
    @SerializedName("hcc")
    @Expose
    private String hcc;
    @SerializedName("wt")
    @Expose
    private String wt;
    @SerializedName("y")
    @Expose
    private String y;
    @SerializedName("tc")
    @Expose
    private String tc;
    @SerializedName("tn")
    @Expose
    private String tn;
    @SerializedName("ta")
    @Expose
    private String ta;
    /**
     * Nested objects are built only when their keys are present. Missing ones leave null, so
     * chains like getGls().getGlt() need a null check at each step.
     */
    @SerializedName("ca")
    @Expose
    private Ca ca;
    @SerializedName("ct")
    @Expose
    private Ct ct;
    /**
     * gls holds the Gls wrapper, which holds a list of Glt, and each Glt holds its own list of Gl.
     */
    @SerializedName("gls")
    @Expose
    private Gls gls;
    @SerializedName("ng")
    @Expose
    private Ng ng;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDy() {
        return dy;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getHt() {
        return ht;
    }

    public void setHt(String ht) {
        this.ht = ht;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getHcc() {
        return hcc;
    }

    public void setHcc(String hcc) {
        this.hcc = hcc;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public Ca getCa() {
        return ca;
    }

    public void setCa(Ca ca) {
        this.ca = ca;
    }

    public Ct getCt() {
        return ct;
    }

    public void setCt(Ct ct) {
        this.ct = ct;
    }

    public Gls getGls() {
        return gls;
    }

    public void setGls(Gls gls) {
        this.gls = gls;
    }

    public Ng getNg() {
        return ng;
    }

    public void setNg(Ng ng) {
        this.ng = ng;
    }

    /**
     * The ta, tn and tc accessors come after the nested ones, out of field order; they still map
     * to keys ta, tn and tc.
     */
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
