/*
 * Data class that Gson fills and writes through four Double fields, each tied to a JSON key by its
 * SerializedName value; the accessors add no logic.
 */
package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tov {

/**
 * The JSON key comes from the annotation, not the field name, so renaming the field alone keeps
 * the key, while changing the annotation changes what Gson reads.
 */
@SerializedName("hval")
@Expose
private Double hval;
@SerializedName("htot")
@Expose
private Double htot;
@SerializedName("vval")
@Expose
private Double vval;
@SerializedName("vtot")
@Expose
private Double vtot;

public Double getHval() {
return hval;
}

public void setHval(Double hval) {
this.hval = hval;
}

public Double getHtot() {
return htot;
}

public void setHtot(Double htot) {
this.htot = htot;
}

public Double getVval() {
return vval;
}

public void setVval(Double vval) {
this.vval = vval;
}

public Double getVtot() {
return vtot;
}

public void setVtot(Double vtot) {
this.vtot = vtot;
}

}
