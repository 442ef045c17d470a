/*
 * Gson-bound holder of four Double values keyed "hval", "htot", "vval" and "vtot"; no method reads
 * one field to set another.
 */
package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stl {

/**
 * Setting a field to null is allowed and then acts like a key missing from the JSON: it reads back
 * as null and is left out when Gson serializes without serializeNulls.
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
