package com.zalverix.mavs.pojo.Team.Players;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A class named Pl also exists in the playerstats package, so code that imports both needs one
 * fully qualified name. Every field is a String or a boxed type, so anything absent in the JSON
 * reads back as null, not 0 or "".
 */
public class Pl {

    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("ln")
    @Expose
    private String ln;
    /**
     * num is a String, so Gson accepts either a quoted value or a bare JSON number; 23 is stored
     * as "23". Parse it before doing arithmetic.
     */
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("pos")
    @Expose
    private String pos;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("ht")
    @Expose
    private String ht;
    /**
     * wt and y are Integer. Gson accepts 3.0 as 3 but rejects a fractional value such as 3.5 with
     * a JsonSyntaxException, and that fails the whole object, not just this field.
     */
    @SerializedName("wt")
    @Expose
    private Integer wt;
    @SerializedName("y")
    @Expose
    private Integer y;
    @SerializedName("hcc")
    @Expose
    private String hcc;
    @SerializedName("twitter")
    @Expose
    private String twitter;
    @SerializedName("videoSearchTerm")
    @Expose
    private String videoSearchTerm;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("draft")
    @Expose
    private String draft;
    @SerializedName("round")
    @Expose
    private String round;
    @SerializedName("overall_pick")
    @Expose
    private String overall_pick;
    @SerializedName("foreground_image")
    @Expose
    private String foreground_image;
    @SerializedName("background_image")
    @Expose
    private String background_image;
    /**
     * flag and the image fields are stored as received; nothing here checks their format.
     */
    @SerializedName("flag")
    @Expose
    private String flag;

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
     *     The twitter
     */
    public String getTwitter() {
        return twitter;
    }

    /**
     * 
     * @param twitter
     *     The twitter
     */
    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    /**
     * 
     * @return
     *     The videoSearchTerm
     */
    public String getVideoSearchTerm() {
        return videoSearchTerm;
    }

    /**
     * 
     * @param videoSearchTerm
     *     The videoSearchTerm
     */
    public void setVideoSearchTerm(String videoSearchTerm) {
        this.videoSearchTerm = videoSearchTerm;
    }

    /**
     * 
     * @return
     *     The bio
     */
    public String getBio() {
        return bio;
    }

    /**
     * 
     * @param bio
     *     The bio
     */
    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     *
     * @return
     *     The draft
     */
    public String getDraft() {
        return draft;
    }

    /**
     * 
     * @param draft
     *     The draft
     */
    public void setDraft(String draft) {
        this.draft = draft;
    }

    /**
     * 
     * @return
     *     The round
     */
    public String getRound() {
        return round;
    }

    /**
     * 
     * @param round
     *     The round
     */
    public void setRound(String round) {
        this.round = round;
    }

    /**
     * 
     * @return
     *     The overall_pick
     */
    public String getOverall_pick() {
        return overall_pick;
    }

    /**
     * 
     * @param overall_pick
     *     The overall_pick
     */
    public void setOverall_pick(String overall_pick) {
        this.overall_pick = overall_pick;
    }

    /**
     * 
     * @return
     *     The foreground_image
     */
    public String getForeground_image() {
        return foreground_image;
    }

    /**
     * 
     * @param foreground_image
     *     The foreground_image
     */
    public void setForeground_image(String foreground_image) {
        this.foreground_image = foreground_image;
    }

    /**
     *
     * @return
     *     The background_image
     */
    public String getBackground_image() {
        return background_image;
    }

    /**
     * 
     * @param background_image
     *     The background_image
     */
    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    /**
     *
     * @return
     *   the flag
     */
    public String getFlag() {
        return flag;
    }

    /**
     *
     * @param flag
     *      the flag
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

}
