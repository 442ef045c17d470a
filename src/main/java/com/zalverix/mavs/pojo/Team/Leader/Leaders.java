/*
 * Gson root for the leader data. It holds only the object under the key tle, which is null when
 * that key is absent.
 */
package com.zalverix.mavs.pojo.Team.Leader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Leaders {

  @Expose
  @SerializedName("tle")
  private Tle tle;

  public Tle getTle() {
    return tle;
  }

  public void setTle(Tle tle) {
    this.tle = tle;
  }

}
