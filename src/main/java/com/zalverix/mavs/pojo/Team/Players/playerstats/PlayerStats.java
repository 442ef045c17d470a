/*
 * Wraps the single object under the JSON key "pl" as the outer Gson target. getPl returns null
 * when that key is absent from the response.
 */
package com.zalverix.mavs.pojo.Team.Players.playerstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerStats {

    @SerializedName("pl")
    @Expose
    private Pl pl;

    /**
     * 
     * @return
     *     The pl
     */
    public Pl getPl() {
        return pl;
    }

    /**
     * 
     * @param pl
     *     The pl
     */
    public void setPl(Pl pl) {
        this.pl = pl;
    }

}
