/*
 * Gson holder for one entry of Ct's st list: the season string val and eighteen Integer fields,
 * each read from the JSON key of its own name.
 */
package com.zalverix.mavs.pojo.Team.Players.playerstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One season's totals of a player; val is the season.
 */
public class St {

    @SerializedName("val")
    @Expose
    private String val;
    /**
     * Every field is boxed, so a missing key reads back as null, and unboxing it to int throws
     * NullPointerException.
     */
    @SerializedName("gp")
    @Expose
    private Integer gp;
    @SerializedName("gs")
    @Expose
    private Integer gs;
    /**
     * min is Integer here but Double in Sa, so these totals accept only whole JSON numbers; a
     * value like 1523.5 makes Gson throw JsonSyntaxException for the whole response.
     */
    @SerializedName("min")
    @Expose
    private Integer min;
    /**
     * Unlike Sa there are no fgp, tpp or ftp fields here; only the counts fgm, fga, tpm, tpa, ftm
     * and fta are stored, and any ratio must be computed by the caller.
     */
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
    @SerializedName("stl")
    @Expose
    private Integer stl;
    @SerializedName("blk")
    @Expose
    private Integer blk;
    @SerializedName("tov")
    @Expose
    private Integer tov;
    @SerializedName("pf")
    @Expose
    private Integer pf;
    @SerializedName("pts")
    @Expose
    private Integer pts;

    public String getVal() {
        return val;
    }

    public Integer getGp() {
        return gp;
    }

    public Integer getGs() {
        return gs;
    }

    public Integer getMin() {
        return min;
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

    public Integer getStl() {
        return stl;
    }

    public Integer getBlk() {
        return blk;
    }

    public Integer getTov() {
        return tov;
    }

    public Integer getPf() {
        return pf;
    }

    public Integer getPts() {
        return pts;
    }
}
