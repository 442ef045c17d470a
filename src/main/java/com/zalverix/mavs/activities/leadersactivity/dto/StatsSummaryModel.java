/*
 * Holds the team record as four Strings set and read through plain accessors, with no Gson
 * annotations; nothing here computes or checks the values, so a win percentage is kept exactly as
 * the caller passes it.
 */
package com.zalverix.mavs.activities.leadersactivity.dto;

/**
 * The team's record for the stats summary row.
 */
public class StatsSummaryModel {

    private String wins;
    private String losses;
    private String winPercent;
    private String gmsBack;

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getLosses() {
        return losses;
    }

    public void setLosses(String losses) {
        this.losses = losses;
    }

    public String getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(String winPercent) {
        this.winPercent = winPercent;
    }

    public String getGmsBack() {
        return gmsBack;
    }

    public void setGmsBack(String gmsBack) {
        this.gmsBack = gmsBack;
    }
}
