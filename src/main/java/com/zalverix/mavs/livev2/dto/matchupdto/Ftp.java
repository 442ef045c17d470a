/*
 * Six nullable Double fields that Gson maps to JSON keys, three with an "h" prefix and three with
 * a "v" prefix; the class stores whatever it receives and derives nothing.
 */
package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ftp {

/**
 * hval is stored as read, not recomputed from hma and hat, so changing one of the three through
 * its setter leaves the other two as they were.
 */
@SerializedName("hval")
@Expose
private Double hval;
@SerializedName("hma")
@Expose
private Double hma;
@SerializedName("hat")
@Expose
private Double hat;
@SerializedName("vval")
@Expose
private Double vval;
@SerializedName("vma")
@Expose
private Double vma;
@SerializedName("vat")
@Expose
private Double vat;

public Double getHval() {
return hval;
}

public void setHval(Double hval) {
this.hval = hval;
}

public Double getHma() {
return hma;
}

public void setHma(Double hma) {
this.hma = hma;
}

public Double getHat() {
return hat;
}

public void setHat(Double hat) {
this.hat = hat;
}

public Double getVval() {
return vval;
}

public void setVval(Double vval) {
this.vval = vval;
}

public Double getVma() {
return vma;
}

public void setVma(Double vma) {
this.vma = vma;
}

public Double getVat() {
return vat;
}

public void setVat(Double vat) {
this.vat = vat;
}

}
