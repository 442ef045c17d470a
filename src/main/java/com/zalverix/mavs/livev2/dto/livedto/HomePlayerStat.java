/*
 * The same keys and members as AwayPlayerStats, in a separate type for the other side. Gson fills
 * each field from the key named in @SerializedName, and there are no setters for feed data. The
 * counting fields are boxed Integer, so a missing key gives null, and unboxing that into an int
 * throws NullPointerException. headerItem has no Gson annotations and is false on every parsed
 * player until set.
 */
package com.zalverix.mavs.livev2.dto.livedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One home player's line in the live box score (hls.pstsg). headerItem marks the row that
 * LiveViewModel inserts before the bench.
 */
public class HomePlayerStat {

    /**
     * These four fields are kept as the feed's strings; num is not converted to a number.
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
    @SerializedName("min")
    @Expose
    private Integer min;
    @SerializedName("sec")
    @Expose
    private Integer sec;
    /**
     * Compare these Integer values with equals or after unboxing, because == on two Integer
     * objects compares references, which differ for values outside -128 to 127.
     */
    @SerializedName("pts")
    @Expose
    private Integer pts;
    @SerializedName("fgm")
    @Expose
    private Integer fgm;
    @SerializedName("fga")
    @Expose
    private Integer fga;
    @SerializedName("tpm")
    @Expose
    private Integer tpm;
    @SerializedName("tpa")
    @Expose
    private Integer tpa;
    @SerializedName("ftm")
    @Expose
    private Integer ftm;
    @SerializedName("fta")
    @Expose
    private Integer fta;
    @SerializedName("oreb")
    @Expose
    private Integer oreb;
    @SerializedName("dreb")
    @Expose
    private Integer dreb;
    @SerializedName("reb")
    @Expose
    private Integer reb;
    @SerializedName("ast")
    @Expose
    private Integer ast;
    @SerializedName("tov")
    @Expose
    private Integer tov;
    @SerializedName("stl")
    @Expose
    private Integer stl;
    @SerializedName("blk")
    @Expose
    private Integer blk;
    @SerializedName("pf")
    @Expose
    private Integer pf;
    @SerializedName("pm")
    @Expose
    private Integer pm;
    /**
     * A primitive boolean, so it reads false rather than null until setHeaderItem(true) is called.
     */
    private boolean headerItem;

    public String getFn() {
        return fn;
    }

    public String getLn() {
        return ln;
    }

    public String getNum() {
        return num;
    }

    public String getPos() {
        return pos;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getSec() {
        return sec;
    }

    public Integer getPts() {
        return pts;
    }

    public Integer getFgm() {
        return fgm;
    }

    public Integer getFga() {
        return fga;
    }

    public Integer getTpm() {
        return tpm;
    }

    public Integer getTpa() {
        return tpa;
    }

    public Integer getFtm() {
        return ftm;
    }

    public Integer getFta() {
        return fta;
    }

    public Integer getOreb() {
        return oreb;
    }

    public Integer getDreb() {
        return dreb;
    }

    public Integer getReb() {
        return reb;
    }

    public Integer getAst() {
        return ast;
    }

    public Integer getTov() {
        return tov;
    }

    public Integer getStl() {
        return stl;
    }

    public Integer getBlk() {
        return blk;
    }

    public Integer getPf() {
        return pf;
    }

    public Integer getPm() {
        return pm;
    }

    public boolean isHeaderItem() {
        return headerItem;
    }

    /**
     * The only setter; the stat fields keep whatever Gson parsed.
     */
    public void setHeaderItem(boolean headerItem) {
        this.headerItem = headerItem;
    }
}
