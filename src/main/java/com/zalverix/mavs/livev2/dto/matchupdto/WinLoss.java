/*
 * Gson maps two JSON keys to String fields, unlike the Double fields of the other classes here, so
 * these values are kept as text rather than parsed as numbers.
 */
package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WinLoss {

@SerializedName("hval")
@Expose
private String hval;
@SerializedName("vval")
@Expose
private String vval;

public String getHval() {
return hval;
}

public void setHval(String hval) {
this.hval = hval;
}

public String getVval() {
return vval;
}

public void setVval(String vval) {
this.vval = vval;
}

}
