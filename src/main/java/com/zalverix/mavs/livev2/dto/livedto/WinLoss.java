/*
 * Gson-mapped pair of Strings read from the keys hval and vval, where either one stays null when
 * its key is absent.
 */
package com.zalverix.mavs.livev2.dto.livedto;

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
