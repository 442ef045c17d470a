/*
 * Gson model for one team's leader block: the team fields tid, ta, tn and tc, followed by ten
 * nested objects, one for each stat key from min through tov. Each shown nested class has the same
 * val, pid, ln, fn and pos fields, so reading a stat follows one pattern: get the nested object,
 * check it for null, then read its val and player fields.
 */
package com.zalverix.mavs.pojo.Team.Leader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tle {

  /**
   * Declared as Integer rather than int, so an absent tid stays null.
   */
  @Expose
  @SerializedName("tid")
  private Integer tid;
  @Expose
  @SerializedName("ta")
  private String ta;
  @Expose
  @SerializedName("tn")
  private String tn;
  @Expose
  @SerializedName("tc")
  private String tc;
  /**
   * Each nested field is null when its key is absent from the JSON, so check it before calling
   * getVal or getPid on it.
   */
  @Expose
  @SerializedName("min")
  private Min min;
  @Expose
  @SerializedName("pts")
  private Pts pts;
  @Expose
  @SerializedName("ast")
  private Ast ast;
  @Expose
  @SerializedName("reb")
  private Reb reb;
  @Expose
  @SerializedName("fgp")
  private Fgp fgp;
  @Expose
  @SerializedName("ftp")
  private Ftp ftp;
  @Expose
  @SerializedName("tpp")
  private Tpp tpp;
  @Expose
  @SerializedName("blk")
  private Blk blk;
  @Expose
  @SerializedName("stl")
  private Stl stl;
  @Expose
  @SerializedName("tov")
  private Tov tov;

  /**
   * Getters return the stored references rather than copies, so changes made through a returned
   * nested object show up in this Tle.
   */
  public Integer getTid() {
    return tid;
  }

  public void setTid(Integer tid) {
    this.tid = tid;
  }

  public String getTa() {
    return ta;
  }

  public void setTa(String ta) {
    this.ta = ta;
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

  public Min getMin() {
    return min;
  }

  public void setMin(Min min) {
    this.min = min;
  }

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
 
  public Ftp getFtp() {
    return ftp;
  }

  public void setFtp(Ftp ftp) {
    this.ftp = ftp;
  }
 
  public Tpp getTpp() {
    return tpp;
  }

  public void setTpp(Tpp tpp) {
    this.tpp = tpp;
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

}
