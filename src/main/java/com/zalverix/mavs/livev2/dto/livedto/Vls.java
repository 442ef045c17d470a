/*
 * Gson-mapped object shaped like Hls and reading the same JSON keys. It holds the Integer values
 * q1 to q4, s, ftout, stout, tid and ot1 to ot10, the strings ta, tn and tc, a Tstsg object and a
 * list of AwayPlayerStats. Getters hand back fields as stored, and setters overwrite them without
 * checks or copies. Because every number is a boxed Integer, a missing key yields null, not zero.
 */
package com.zalverix.mavs.livev2.dto.livedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalverix.mavs.gamedaylive.pojo.Tstsg;

import java.util.List;

public class Vls {

    /**
     * Arithmetic such as getQ1() + getQ2() unboxes both values and throws NullPointerException if
     * either key was missing.
     */
    @SerializedName("q1")
    @Expose
    private Integer q1;
    @SerializedName("s")
    @Expose
    private Integer s;
    @SerializedName("ftout")
    @Expose
    private Integer ftout;
    @SerializedName("stout")
    @Expose
    private Integer stout;
    @SerializedName("ta")
    @Expose
    private String ta;
    /**
     * Binds "tstsg" to Tstsg and "pstsg" to AwayPlayerStats, not the types Hls uses. A
     * value from one class does not fit the other.
     */
    @SerializedName("tstsg")
    @Expose
    private Tstsg tstsg;
    /**
     * This is left null, not empty, when "pstsg" is absent, because Gson assigns only the fields
     * whose keys appear.
     */
    @SerializedName("pstsg")
    @Expose
    private List<AwayPlayerStats> pstsg = null;
    @SerializedName("tn")
    @Expose
    private String tn;
    @SerializedName("tc")
    @Expose
    private String tc;
    /**
     * Because this is boxed, compare ids with equals. Using == on two Integer objects is
     * dependable only for values cached between -128 and 127.
     */
    @SerializedName("tid")
    @Expose
    private Integer tid;
    @SerializedName("q2")
    @Expose
    private Integer q2;
    @SerializedName("q3")
    @Expose
    private Integer q3;
    @SerializedName("q4")
    @Expose
    private Integer q4;
    /**
     * There are ten fixed slots, ot1 to ot10. A JSON key beyond ot10 matches no field and is
     * ignored under Gson's default settings.
     */
    @SerializedName("ot1")
    @Expose
    private Integer ot1;
    @SerializedName("ot2")
    @Expose
    private Integer ot2;
    @SerializedName("ot3")
    @Expose
    private Integer ot3;
    @SerializedName("ot4")
    @Expose
    private Integer ot4;
    @SerializedName("ot5")
    @Expose
    private Integer ot5;
    @SerializedName("ot6")
    @Expose
    private Integer ot6;
    @SerializedName("ot7")
    @Expose
    private Integer ot7;
    @SerializedName("ot8")
    @Expose
    private Integer ot8;
    @SerializedName("ot9")
    @Expose
    private Integer ot9;
    @SerializedName("ot10")
    @Expose
    private Integer ot10;

    /**
     * This is null when the JSON omitted "q1". For example, {"q2":5} yields null here and 5 from
     * getQ2().
     */
    public Integer getQ1() {
        return q1;
    }

    public void setQ1(Integer q1) {
        this.q1 = q1;
    }

    public Integer getS() {
        return s;
    }

    public void setS(Integer s) {
        this.s = s;
    }

    public Integer getFtout() {
        return ftout;
    }

    public void setFtout(Integer ftout) {
        this.ftout = ftout;
    }

    public Integer getStout() {
        return stout;
    }

    public void setStout(Integer stout) {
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
     * This hands out the stored list, not a copy, so edits made through the result change this
     * object.
     */
    public List<AwayPlayerStats> getPstsg() {
        return pstsg;
    }

    /**
     * This stores the given reference as is, and passing null clears the list.
     */
    public void setPstsg(List<AwayPlayerStats> pstsg) {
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

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public Integer getQ2() {
        return q2;
    }

    public void setQ2(Integer q2) {
        this.q2 = q2;
    }

    public Integer getQ3() {
        return q3;
    }

    public void setQ3(Integer q3) {
        this.q3 = q3;
    }

    public Integer getQ4() {
        return q4;
    }

    public void setQ4(Integer q4) {
        this.q4 = q4;
    }

    public Integer getOt1() {
        return ot1;
    }

    public void setOt1(Integer ot1) {
        this.ot1 = ot1;
    }

    public Integer getOt2() {
        return ot2;
    }

    public void setOt2(Integer ot2) {
        this.ot2 = ot2;
    }

    public Integer getOt3() {
        return ot3;
    }

    public void setOt3(Integer ot3) {
        this.ot3 = ot3;
    }

    public Integer getOt4() {
        return ot4;
    }

    public void setOt4(Integer ot4) {
        this.ot4 = ot4;
    }

    public Integer getOt5() {
        return ot5;
    }

    public void setOt5(Integer ot5) {
        this.ot5 = ot5;
    }

    public Integer getOt6() {
        return ot6;
    }

    public void setOt6(Integer ot6) {
        this.ot6 = ot6;
    }

    public Integer getOt7() {
        return ot7;
    }

    public void setOt7(Integer ot7) {
        this.ot7 = ot7;
    }

    public Integer getOt8() {
        return ot8;
    }

    public void setOt8(Integer ot8) {
        this.ot8 = ot8;
    }

    public Integer getOt9() {
        return ot9;
    }

    public void setOt9(Integer ot9) {
        this.ot9 = ot9;
    }

    public Integer getOt10() {
        return ot10;
    }

    /**
     * There are no range or null checks, so whatever value is passed is what getOt10() returns.
     */
    public void setOt10(Integer ot10) {
        this.ot10 = ot10;
    }

}
