/*
 * Gson binding for the outer JSON object, which holds one Matchup_ under the key "matchup".
 */
package com.zalverix.mavs.pojo.gameday.matchup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Matchup {

    @SerializedName("matchup")
    @Expose
    private Matchup_ matchup;

    /**
     * 
     * @return
     *     The matchup
     */
    public Matchup_ getMatchup() {
        // Null if the parsed JSON had no "matchup" key.
        return matchup;
    }

    /**
     * 
     * @param matchup
     *     The matchup
     */
    public void setMatchup(Matchup_ matchup) {
        this.matchup = matchup;
    }

}
