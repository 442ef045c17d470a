/*
 * Gson data holder: each private field is bound to the JSON key in its @SerializedName, and
 * @Expose keeps it when Gson is built to skip fields without that annotation. It holds no logic of
 * its own. Every getter and setter reads or writes one field directly, so values come out exactly
 * as parsed or as last set. Numeric keys land in primitive long fields, text in String fields, one
 * nested Tstsg object and a list of Pstsg entries.
 */
package com.zalverix.mavs.gamedaylive.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson can build this through its implicit no-argument constructor, so field initialisers run
 * before the JSON values are applied.
 */
public class Vls {


    /**
     * Like every long field here, this reads 0 when its key is absent from the JSON, so callers
     * cannot tell a missing key from a sent 0.
     */
    @SerializedName("q1")
    @Expose
    private long q1;
    @SerializedName("s")
    @Expose
    private long s;
    @SerializedName("stout")
    @Expose
    private long stout;
    @SerializedName("ta")
    @Expose
    private String ta;
    @SerializedName("tc")
    @Expose
    private String tc;
    @SerializedName("tid")
    @Expose
    private long tid;
    @SerializedName("ftout")
    @Expose
    private long ftout;
    /**
     * Null when the key is absent, since no default object is created for it.
     */
    @SerializedName("tstsg")
    @Expose
    private Tstsg tstsg;
    @SerializedName("tn")
    @Expose
    private String tn;
    /**
     * Starts as an empty ArrayList, so a payload without this key still yields a list that can be
     * iterated; setPstsg can replace it with any list, including null.
     */
    @SerializedName("pstsg")
    @Expose
    private List<Pstsg> pstsg = new ArrayList<>();

    @SerializedName("q2")
    @Expose
    private long q2;

    @SerializedName("q3")
    @Expose
    private long q3;

    @SerializedName("q4")
    @Expose
    private long q4;

    /**
     * The keys ot1 to ot10 each get their own long field, so a payload carrying only some of them
     * leaves the rest at 0.
     */
    @SerializedName("ot1")
    @Expose
    private long ot1;

    @SerializedName("ot2")
    @Expose
    private long ot2;

    @SerializedName("ot3")
    @Expose
    private long ot3;

    @SerializedName("ot4")
    @Expose
    private long ot4;

    @SerializedName("ot5")
    @Expose
    private long ot5;

    @SerializedName("ot6")
    @Expose
    private long ot6;

    @SerializedName("ot7")
    @Expose
    private long ot7;

    @SerializedName("ot8")
    @Expose
    private long ot8;

    @SerializedName("ot9")
    @Expose
    private long ot9;

    @SerializedName("ot10")
    @Expose
    private long ot10;


    public long getQ1() {
        return q1;
    }

    public void setQ1(long q1) {
        this.q1 = q1;
    }

    public long getS() {
        return s;
    }

    public void setS(long s) {
        this.s = s;
    }

    public long getFtout() {
        return ftout;
    }

    public void setFtout(long ftout) {
        this.ftout = ftout;
    }

    public long getStout() {
        return stout;
    }

    public void setStout(long stout) {
        this.stout = stout;
    }

    public String getTa() {
        return ta;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public Tstsg getTstsg() {
        return tstsg;
    }

    public void setTstsg(Tstsg tstsg) {
        this.tstsg = tstsg;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object.
     */
    public List<Pstsg> getPstsg() {
        return pstsg;
    }

    public void setPstsg(List<Pstsg> pstsg) {
        this.pstsg = pstsg;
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

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getQ2() {
        return q2;
    }

    public void setQ2(long q2) {
        this.q2 = q2;
    }

    public long getQ3() {
        return q3;
    }

    public void setQ3(long q3) {
        this.q3 = q3;
    }

    public long getQ4() {
        return q4;
    }

    public void setQ4(long q4) {
        this.q4 = q4;
    }

    public long getOt1() {
        return ot1;
    }

    public void setOt1(long ot1) {
        this.ot1 = ot1;
    }

    public long getOt2() {
        return ot2;
    }

    public void setOt2(long ot2) {
        this.ot2 = ot2;
    }

    public long getOt3() {
        return ot3;
    }

    public void setOt3(long ot3) {
        this.ot3 = ot3;
    }

    public long getOt4() {
        return ot4;
    }

    public void setOt4(long ot4) {
        this.ot4 = ot4;
    }

    public long getOt5() {
        return ot5;
    }

    public void setOt5(long ot5) {
        this.ot5 = ot5;
    }

    public long getOt6() {
        return ot6;
    }

    public void setOt6(long ot6) {
        this.ot6 = ot6;
    }

    public long getOt7() {
        return ot7;
    }

    public void setOt7(long ot7) {
        this.ot7 = ot7;
    }

    public long getOt8() {
        return ot8;
    }

    public void setOt8(long ot8) {
        this.ot8 = ot8;
    }

    public long getOt9() {
        return ot9;
    }

    public void setOt9(long ot9) {
        this.ot9 = ot9;
    }

    public long getOt10() {
        return ot10;
    }

    public void setOt10(long ot10) {
        this.ot10 = ot10;
    }
}
