package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The body of the match-up feed: the team comparison and the two leaders.
 */
public class Data {

    @SerializedName("matchup")
    @Expose
    private Matchup matchup;
    @SerializedName("leaders")
    @Expose
    private List<Leader> leaders;

    public Matchup getMatchup() {
        return matchup;
    }

    public List<Leader> getLeaders() {
        return leaders;
    }
}
