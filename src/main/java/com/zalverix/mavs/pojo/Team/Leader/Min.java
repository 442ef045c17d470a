/*
 * Gson model for one team-leader entry with the same five keys as the other leader classes: val,
 * pid, ln, fn and pos. Its fields are set only by Gson or through the setters.
 */
package com.zalverix.mavs.pojo.Team.Leader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Min {

  /**
   * A missing val key leaves this null, so reading it into a double without a check throws a
   * NullPointerException.
   */
  @Expose
  @SerializedName("val")
  private Double val;
  @Expose
  @SerializedName("pid")
  private Integer pid;
  @Expose
  @SerializedName("ln")
  private String ln;
  @Expose
  @SerializedName("fn")
  private String fn;
  @Expose
  @SerializedName("pos")
  private String pos;

  /**
   * No args constructor for use in serialization
   * 
   */
  public Min() {
  }

  public String getPos() {
    return pos;
  }

  public void setPos(String pos) {
    this.pos = pos;
  }

  public Integer getPid() {
    return pid;
  }

  public void setPid(Integer pid) {
    this.pid = pid;
  }

  public String getLn() {
    return ln;
  }

  public void setLn(String ln) {
    this.ln = ln;
  }

  public String getFn() {
    return fn;
  }

  public void setFn(String fn) {
    this.fn = fn;
  }

  public Double getVal() {
    return val;
  }

  public void setVal(Double val) {
    this.val = val;
  }

}
