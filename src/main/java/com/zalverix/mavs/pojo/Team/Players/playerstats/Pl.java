package com.zalverix.mavs.pojo.Team.Players.playerstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ca, ct and gls stay null when their keys are absent. A chain such as getGls().getGlt() therefore
 * needs a null check at each step.
 */
public class Pl {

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
    /**
     * num is a String here too, so a bare number such as 41 in the payload is stored as "41".
     */
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("ln")
    @Expose
    private String ln;
    @SerializedName("pc")
    @Expose
    private String pc;
    /**
     * pid, wt, y and tid are Integer. A fractional value such as 2.5 in any of them fails the
     * whole parse, while 2.0 is accepted as 2.
     */
    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("pos")
    @Expose
    private String pos;
    @SerializedName("hcc")
    @Expose
    private String hcc;
    @SerializedName("wt")
    @Expose
    private Integer wt;
    @SerializedName("y")
    @Expose
    private Integer y;
    @SerializedName("ca")
    @Expose
    private Ca ca;
    @SerializedName("ct")
    @Expose
    private Ct ct;
    @SerializedName("gls")
    @Expose
    private Gls gls;
    /**
     * ng is declared Object, so Gson picks the Java type from the JSON itself. An object becomes a
     * map, an array a list, a string a String, and any number a Double (5 reads as 5.0). Check
     * with instanceof before casting.
     */
    @SerializedName("ng")
    @Expose
    private Object ng;
    @SerializedName("ta")
    @Expose
    private String ta;
    @SerializedName("tn")
    @Expose
    private String tn;

    /**
     * tc and tid are declared after the others. Gson matches fields by key name, so their position
     * does not affect reading.
     */
    @SerializedName("tc")
    @Expose
    private String tc;
    @SerializedName("tid")
    @Expose
    private Integer tid;

    /**
     *
     * @return
     *   The tid
     */
    public Integer getTid() {
        return tid;
    }

    /**
     *
     * @param tid The tid
     */
    public void setTid(Integer tid) {
        this.tid = tid;
    }

    /**
     * 
     * @return
     *     The dob
     */
    public String getDob() {
        return dob;
    }

    /**
     * 
     * @param dob
     *     The dob
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * 
     * @return
     *     The dy
     */
    public String getDy() {
        return dy;
    }

    /**
     * 
     * @param dy
     *     The dy
     */
    public void setDy(String dy) {
        this.dy = dy;
    }

    /**
     * 
     * @return
     *     The fn
     */
    public String getFn() {
        return fn;
    }

    /**
     * 
     * @param fn
     *     The fn
     */
    public void setFn(String fn) {
        this.fn = fn;
    }

    /**
     * 
     * @return
     *     The ht
     */
    public String getHt() {
        return ht;
    }

    /**
     * 
     * @param ht
     *     The ht
     */
    public void setHt(String ht) {
        this.ht = ht;
    }

    /**
     * 
     * @return
     *     The num
     */
    public String getNum() {
        return num;
    }

    /**
     * 
     * @param num
     *     The num
     */
    public void setNum(String num) {
        this.num = num;
    }

    /**
     * 
     * @return
     *     The ln
     */
    public String getLn() {
        return ln;
    }

    /**
     * 
     * @param ln
     *     The ln
     */
    public void setLn(String ln) {
        this.ln = ln;
    }

    /**
     * 
     * @return
     *     The pc
     */
    public String getPc() {
        return pc;
    }

    /**
     * 
     * @param pc
     *     The pc
     */
    public void setPc(String pc) {
        this.pc = pc;
    }

    /**
     * 
     * @return
     *     The pid
     */
    public Integer getPid() {
        return pid;
    }

    /**
     * 
     * @param pid
     *     The pid
     */
    public void setPid(Integer pid) {
        this.pid = pid;
    }

    /**
     * 
     * @return
     *     The pos
     */
    public String getPos() {
        return pos;
    }

    /**
     * 
     * @param pos
     *     The pos
     */
    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * 
     * @return
     *     The hcc
     */
    public String getHcc() {
        return hcc;
    }

    /**
     * 
     * @param hcc
     *     The hcc
     */
    public void setHcc(String hcc) {
        this.hcc = hcc;
    }

    /**
     * 
     * @return
     *     The wt
     */
    public Integer getWt() {
        return wt;
    }

    /**
     * 
     * @param wt
     *     The wt
     */
    public void setWt(Integer wt) {
        this.wt = wt;
    }

    /**
     * 
     * @return
     *     The y
     */
    public Integer getY() {
        return y;
    }

    /**
     * 
     * @param y
     *     The y
     */
    public void setY(Integer y) {
        this.y = y;
    }

    /**
     * 
     * @return
     *     The ca
     */
    public Ca getCa() {
        return ca;
    }

    /**
     * 
     * @param ca
     *     The ca
     */
    public void setCa(Ca ca) {
        this.ca = ca;
    }

    /**
     * 
     * @return
     *     The ct
     */
    public Ct getCt() {
        return ct;
    }

    /**
     * 
     * @param ct
     *     The ct
     */
    public void setCt(Ct ct) {
        this.ct = ct;
    }

    /**
     * 
     * @return
     *     The gls
     */
    public Gls getGls() {
        return gls;
    }

    /**
     * 
     * @param gls
     *     The gls
     */
    public void setGls(Gls gls) {
        this.gls = gls;
    }

    /**
     * 
     * @return
     *     The ng
     */
    public Object getNg() {
        return ng;
    }

    /**
     * 
     * @param ng
     *     The ng
     */
    public void setNg(Object ng) {
        this.ng = ng;
    }

    /**
     *
     * @return
     * The ta
     */
    public String getTa() {
        return ta;
    }

    /**
     *
     * @param ta
     * The ta
     */
    public void setTa(String ta) {
        this.ta = ta;
    }

    /**
     *
     * @return
     * The tn
     */
    public String getTn() {
        return tn;
    }

    /**
     *
     * @param tn
     * The tn
     */
    public void setTn(String tn) {
        this.tn = tn;
    }

    /**
     * tc stays null until it is set or supplied by the JSON.
     */
    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

}
