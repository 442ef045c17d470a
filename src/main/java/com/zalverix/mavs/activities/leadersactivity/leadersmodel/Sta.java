/*
 * Gson model for a flat record of twenty string fields, each bound by @SerializedName to the JSON
 * key of the same name, with a plain getter and setter per field. Every value is kept as text as
 * Gson reads it, so any numeric use needs parsing by the caller, and a key absent from the JSON
 * leaves its field null.
 */
package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sta {

    /**
     * The keys "tid", "ta", "tn" and "tc" are repeated with the same names and String type in
     * Teamstats.
     */
    @SerializedName("tid")
    @Expose
    private String tid;
    @SerializedName("see")
    @Expose
    private String see;
    @SerializedName("cli")
    @Expose
    private String cli;
    @SerializedName("clid")
    @Expose
    private String clid;
    @SerializedName("clic")
    @Expose
    private String clic;
    @SerializedName("elim")
    @Expose
    private String elim;
    @SerializedName("str")
    @Expose
    private String str;
    /**
     * Like the others, "l10" is stored as text; Gson also accepts a JSON number here and keeps its
     * textual form, while a JSON object or array for this key makes parsing fail.
     */
    @SerializedName("l10")
    @Expose
    private String l10;
    @SerializedName("dr")
    @Expose
    private String dr;
    @SerializedName("cr")
    @Expose
    private String cr;
    @SerializedName("l")
    @Expose
    private String l;
    @SerializedName("w")
    @Expose
    private String w;
    @SerializedName("hr")
    @Expose
    private String hr;
    @SerializedName("ar")
    @Expose
    private String ar;
    @SerializedName("gb")
    @Expose
    private String gb;
    @SerializedName("gbd")
    @Expose
    private String gbd;
    @SerializedName("gbl")
    @Expose
    private String gbl;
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

    public String getSee() {
        return see;
    }

    public void setSee(String see) {
        this.see = see;
    }

    public String getCli() {
        return cli;
    }

    public void setCli(String cli) {
        this.cli = cli;
    }

    public String getClid() {
        return clid;
    }

    public void setClid(String clid) {
        this.clid = clid;
    }

    public String getClic() {
        return clic;
    }

    public void setClic(String clic) {
        this.clic = clic;
    }

    public String getElim() {
        return elim;
    }

    public void setElim(String elim) {
        this.elim = elim;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getL10() {
        return l10;
    }

    public void setL10(String l10) {
        this.l10 = l10;
    }

    public String getDr() {
        return dr;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getHr() {
        return hr;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getGb() {
        return gb;
    }

    public void setGb(String gb) {
        this.gb = gb;
    }

    public String getGbd() {
        return gbd;
    }

    public void setGbd(String gbd) {
        this.gbd = gbd;
    }

    public String getGbl() {
        return gbl;
    }

    public void setGbl(String gbl) {
        this.gbl = gbl;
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
