package com.zalverix.mavs.pojo.gameday.matchup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the "matchup" object. The trailing underscore keeps it distinct from the wrapper class
 * Matchup. Each stat is a nested object, and any key absent from the payload leaves its field
 * null, so check before chaining calls such as getFgp().getHat().
 */
public class Matchup_ {

    /**
     * If the Gson instance is built with excludeFieldsWithoutExposeAnnotation, a field lacking
     * Expose is skipped, so a new field here needs both annotations to be read.
     */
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
    /**
     * position and winLoss are read into types holding strings, not numbers, unlike the stat
     * classes above.
     */
    @SerializedName("position")
    @Expose
    private Position position;
    /**
     * This key is camel-case, unlike the other all-lowercase keys, and the annotation must match
     * the payload exactly.
     */
    @SerializedName("winLoss")
    @Expose
    private WinLoss winLoss;

    /**
     * 
     * @return
     *     The pts
     */
    public Pts getPts() {
        return pts;
    }

    /**
     * 
     * @param pts
     *     The pts
     */
    public void setPts(Pts pts) {
        this.pts = pts;
    }

    /**
     * 
     * @return
     *     The ast
     */
    public Ast getAst() {
        return ast;
    }

    /**
     * 
     * @param ast
     *     The ast
     */
    public void setAst(Ast ast) {
        this.ast = ast;
    }

    /**
     * 
     * @return
     *     The reb
     */
    public Reb getReb() {
        return reb;
    }

    /**
     * 
     * @param reb
     *     The reb
     */
    public void setReb(Reb reb) {
        this.reb = reb;
    }

    /**
     * 
     * @return
     *     The fgp
     */
    public Fgp getFgp() {
        return fgp;
    }

    /**
     * 
     * @param fgp
     *     The fgp
     */
    public void setFgp(Fgp fgp) {
        this.fgp = fgp;
    }

    /**
     * 
     * @return
     *     The tpp
     */
    public Tpp getTpp() {
        return tpp;
    }

    /**
     * 
     * @param tpp
     *     The tpp
     */
    public void setTpp(Tpp tpp) {
        this.tpp = tpp;
    }

    /**
     * 
     * @return
     *     The ftp
     */
    public Ftp getFtp() {
        return ftp;
    }

    /**
     * 
     * @param ftp
     *     The ftp
     */
    public void setFtp(Ftp ftp) {
        this.ftp = ftp;
    }

    /**
     * 
     * @return
     *     The blk
     */
    public Blk getBlk() {
        return blk;
    }

    /**
     * 
     * @param blk
     *     The blk
     */
    public void setBlk(Blk blk) {
        this.blk = blk;
    }

    /**
     * 
     * @return
     *     The stl
     */
    public Stl getStl() {
        return stl;
    }

    /**
     * 
     * @param stl
     *     The stl
     */
    public void setStl(Stl stl) {
        this.stl = stl;
    }

    /**
     * 
     * @return
     *     The tov
     */
    public Tov getTov() {
        return tov;
    }

    /**
     * 
     * @param tov
     *     The tov
     */
    public void setTov(Tov tov) {
        this.tov = tov;
    }

    /**
     * 
     * @return
     *     The position
     */
    public Position getPosition() {
        return position;
    }

    /**
     * 
     * @param position
     *     The position
     */
    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * 
     * @return
     *     The winLoss
     */
    public WinLoss getWinLoss() {
        return winLoss;
    }

    /**
     * 
     * @param winLoss
     *     The winLoss
     */
    public void setWinLoss(WinLoss winLoss) {
        this.winLoss = winLoss;
    }

}
