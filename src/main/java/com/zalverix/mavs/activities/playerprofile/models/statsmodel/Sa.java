/*
 * Gson fills one record of Ca's sa list, reading gp as a boxed Integer and every other value as a
 * boxed Double, each from the JSON key of the same name. Boxed types let an absent key read as
 * null rather than zero, so a caller that unboxes, formats or divides must check each getter
 * first.
 */
package com.zalverix.mavs.activities.playerprofile.models.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One season's averages of a player.
 */
public class Sa {

    /**
     * gp must arrive as a whole number, because Gson's Integer reading rejects a fraction such as
     * 12.5 and fails the whole parse.
     */
    @SerializedName("gp")
    @Expose
    private Integer gp;
    /**
     * The Double fields accept both whole and fractional numbers; for example, 34 reads as 34.0.
     */
    @SerializedName("min")
    @Expose
    private Double min;
    @SerializedName("fgp")
    @Expose
    private Double fgp;
    @SerializedName("tpp")
    @Expose
    private Double tpp;
    @SerializedName("ftp")
    @Expose
    private Double ftp;
    @SerializedName("oreb")
    @Expose
    private Double oreb;
    @SerializedName("dreb")
    @Expose
    private Double dreb;
    @SerializedName("reb")
    @Expose
    private Double reb;
    @SerializedName("ast")
    @Expose
    private Double ast;
    @SerializedName("stl")
    @Expose
    private Double stl;
    @SerializedName("blk")
    @Expose
    private Double blk;
    @SerializedName("tov")
    @Expose
    private Double tov;
    @SerializedName("pf")
    @Expose
    private Double pf;
    @SerializedName("pts")
    @Expose
    private Double pts;

    public Integer getGp() {
        return gp;
    }

    public Double getMin() {
        return min;
    }

    public Double getFgp() {
        return fgp;
    }

    public Double getTpp() {
        return tpp;
    }

    public Double getFtp() {
        return ftp;
    }

    public Double getOreb() {
        return oreb;
    }

    public Double getDreb() {
        return dreb;
    }

    public Double getReb() {
        return reb;
    }

    public Double getAst() {
        return ast;
    }

    public Double getStl() {
        return stl;
    }

    public Double getBlk() {
        return blk;
    }

    public Double getTov() {
        return tov;
    }

    public Double getPf() {
        return pf;
    }

    public Double getPts() {
        return pts;
    }
}
