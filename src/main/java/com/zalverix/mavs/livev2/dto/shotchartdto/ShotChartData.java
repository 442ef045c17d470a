/*
 * Holds one shot-chart entry as Gson maps it from JSON, with one field per key named in
 * @SerializedName. Every field except area is a String, so numeric values such as coordinates,
 * period, distance and scores arrive as text and callers must parse them. A key missing from the
 * JSON leaves its field null. The getters and setters only read and write the fields and do no
 * checks.
 */
package com.zalverix.mavs.livev2.dto.shotchartdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShotChartData {

  @Expose
  @SerializedName("teamid")
  private String teamid;
  @Expose @SerializedName("playerid") private String playerid;
  @Expose @SerializedName("lastupdate") private String lastupdate;
  @Expose @SerializedName("ordernumber") private String ordernumber;
  @Expose @SerializedName("xcoord") private String xcoord;
  @Expose @SerializedName("ycoord") private String ycoord;
  @Expose @SerializedName("clock") private String clock;
  @Expose @SerializedName("period") private String period;
  @Expose @SerializedName("eventtype") private String eventtype;
  @Expose @SerializedName("subtype") private String subtype;
  @Expose @SerializedName("descriptor") private String descriptor;
  @Expose @SerializedName("success") private String success;
  @Expose @SerializedName("shotdistance") private String shotdistance;
  @Expose @SerializedName("scorehome") private String scorehome;
  @Expose @SerializedName("scoreaway") private String scoreaway;
  /**
   * Declared as Object, so Gson fills it with whatever the JSON holds: a LinkedTreeMap for an
   * object, an ArrayList for an array, a Double for a number, a String, a Boolean, or null.
   * Callers must check the type before casting.
   */
  @Expose @SerializedName("area") private Object area;

  /**
   * Gson uses this empty no-argument constructor to create the object before it sets the fields,
   * so keep it if other constructors are added.
   */
  public ShotChartData(){

  }

  public String getTeamid() {
    return teamid;
  }

  public void setTeamid(String teamid) {
    this.teamid = teamid;
  }

  public String getPlayerid() {
    return playerid;
  }

  public void setPlayerid(String playerid) {
    this.playerid = playerid;
  }

  public String getLastupdate() {
    return lastupdate;
  }

  public void setLastupdate(String lastupdate) {
    this.lastupdate = lastupdate;
  }

  public String getOrdernumber() {
    return ordernumber;
  }

  public void setOrdernumber(String ordernumber) {
    this.ordernumber = ordernumber;
  }

  public String getXcoord() {
    return xcoord;
  }

  public void setXcoord(String xcoord) {
    this.xcoord = xcoord;
  }

  public String getYcoord() {
    return ycoord;
  }

  public void setYcoord(String ycoord) {
    this.ycoord = ycoord;
  }

  public String getClock() {
    return clock;
  }

  public void setClock(String clock) {
    this.clock = clock;
  }

  public String getPeriod() {
    return period;
  }

  public void setPeriod(String period) {
    this.period = period;
  }

  public String getEventtype() {
    return eventtype;
  }

  public void setEventtype(String eventtype) {
    this.eventtype = eventtype;
  }

  public String getSubtype() {
    return subtype;
  }

  public void setSubtype(String subtype) {
    this.subtype = subtype;
  }

  public String getDescriptor() {
    return descriptor;
  }

  public void setDescriptor(String descriptor) {
    this.descriptor = descriptor;
  }

  public String getSuccess() {
    return success;
  }

  public void setSuccess(String success) {
    this.success = success;
  }

  public String getShotdistance() {
    return shotdistance;
  }

  public void setShotdistance(String shotdistance) {
    this.shotdistance = shotdistance;
  }

  public String getScorehome() {
    return scorehome;
  }

  public void setScorehome(String scorehome) {
    this.scorehome = scorehome;
  }

  public String getScoreaway() {
    return scoreaway;
  }

  public void setScoreaway(String scoreaway) {
    this.scoreaway = scoreaway;
  }

  public Object getArea() {
    return area;
  }

  public void setArea(Object area) {
    this.area = area;
  }
}
