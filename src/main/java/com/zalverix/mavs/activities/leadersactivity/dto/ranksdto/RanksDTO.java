/*
 * Top-level Gson target of the ranks response; its only key, "pl", is parsed into a Pl, and getPl
 * returns null when that key is missing.
 */
package com.zalverix.mavs.activities.leadersactivity.dto.ranksdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RanksDTO {

    @SerializedName("pl")
    @Expose
    private Pl pl;

    public Pl getPl() {
        return pl;
    }

    public void setPl(Pl pl) {
        this.pl = pl;
    }

}
