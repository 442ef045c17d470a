/*
 * Top-level Gson target for one JSON object: each field holds a nested object of its own class,
 * from the key "pts" through "tov", plus "winLoss" and a "leaders" array. Gson builds the nested
 * objects itself while reading, so one fromJson call for this class yields the whole tree. Any key
 * absent from the JSON leaves its field null.
 */
package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Matchup {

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
@SerializedName("winLoss")
@Expose
private WinLoss winLoss;
/**
 * Gson fills this with Leader objects when the key is present; with no key, or a JSON null, it
 * stays null rather than empty, so check it before iterating.
 */
@SerializedName("leaders")
@Expose
private List<Leader> leaders = null;

public Pts getPts() {
return pts;
}

public void setPts(Pts pts) {
this.pts = pts;
}

public Ast getAst() {
return ast;
}

public void setAst(Ast ast) {
this.ast = ast;
}

public Reb getReb() {
return reb;
}

public void setReb(Reb reb) {
this.reb = reb;
}

public Fgp getFgp() {
return fgp;
}

public void setFgp(Fgp fgp) {
this.fgp = fgp;
}

public Tpp getTpp() {
return tpp;
}

public void setTpp(Tpp tpp) {
this.tpp = tpp;
}

public Ftp getFtp() {
return ftp;
}

public void setFtp(Ftp ftp) {
this.ftp = ftp;
}

public Blk getBlk() {
return blk;
}

public void setBlk(Blk blk) {
this.blk = blk;
}

public Stl getStl() {
return stl;
}

public void setStl(Stl stl) {
this.stl = stl;
}

public Tov getTov() {
return tov;
}

public void setTov(Tov tov) {
this.tov = tov;
}

public WinLoss getWinLoss() {
return winLoss;
}

public void setWinLoss(WinLoss winLoss) {
this.winLoss = winLoss;
}

public List<Leader> getLeaders() {
return leaders;
}

public void setLeaders(List<Leader> leaders) {
this.leaders = leaders;
}

}
