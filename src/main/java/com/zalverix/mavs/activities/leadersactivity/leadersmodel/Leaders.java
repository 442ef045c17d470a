/*
 * Gson model grouping six lists under the keys "pts", "reb", "ast", "tpp", "stl" and "blk", each
 * typed with its own element class; the getters and setters hand the lists over by reference,
 * without copying.
 */
package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Leaders {

    @SerializedName("pts")
    @Expose
    private List<Pt> pts = null;
    @SerializedName("reb")
    @Expose
    private List<Reb_> reb = null;
    @SerializedName("ast")
    @Expose
    private List<Ast_> ast = null;
    @SerializedName("tpp")
    @Expose
    private List<Tpp_> tpp = null;
    @SerializedName("stl")
    @Expose
    private List<Stl_> stl = null;
    @SerializedName("blk")
    @Expose
    private List<Blk_> blk = null;

    public List<Pt> getPts() {
        return pts;
    }

    public void setPts(List<Pt> pts) {
        this.pts = pts;
    }

    public List<Reb_> getReb() {
        return reb;
    }

    public void setReb(List<Reb_> reb) {
        this.reb = reb;
    }

    public List<Ast_> getAst() {
        return ast;
    }

    public void setAst(List<Ast_> ast) {
        this.ast = ast;
    }

    public List<Tpp_> getTpp() {
        return tpp;
    }

    public void setTpp(List<Tpp_> tpp) {
        this.tpp = tpp;
    }

    public List<Stl_> getStl() {
        return stl;
    }

    public void setStl(List<Stl_> stl) {
        this.stl = stl;
    }

    public List<Blk_> getBlk() {
        return blk;
    }

    public void setBlk(List<Blk_> blk) {
        this.blk = blk;
    }

}
