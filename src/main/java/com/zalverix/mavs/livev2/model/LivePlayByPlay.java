/*
 * Plain holder for one row of a play-by-play list and has no JSON annotations. A row can be marked
 * as a header through isHeaderItem and headerLabel; otherwise it carries an event number, clock,
 * description, both scores and both team abbreviations.
 */
package com.zalverix.mavs.livev2.model;

public class LivePlayByPlay
{
    private String headerLabel;
    /**
     * Starts false, so a new row counts as a non-header until setHeaderItem(true) is called.
     */
    private boolean isHeaderItem;
    /**
     * Primitive int, so an event number that was never set reads as 0 rather than null.
     */
    private int evt;
    private String clock;
    private String description;
    /*hScore-Home score vScore-visitor score */
    private String vScore;
    private String hScore;
    private String vTeamAbbr;
    private String hTeamAbbr;


    public String getvTeamAbbr() {
        return vTeamAbbr;
    }

    public void setvTeamAbbr(String vTeamAbbr) {
        this.vTeamAbbr = vTeamAbbr;
    }

    public String gethTeamAbbr() {
        return hTeamAbbr;
    }

    public void sethTeamAbbr(String hTeamAbbr) {
        this.hTeamAbbr = hTeamAbbr;
    }

    public int getEvt() {
        return evt;
    }

    public void setEvt(int evt) {
        this.evt = evt;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getvScore() {
        return vScore;
    }

    public void setvScore(String vScore) {
        this.vScore = vScore;
    }

    public String gethScore() {
        return hScore;
    }

    public void sethScore(String hScore) {
        this.hScore = hScore;
    }

    public boolean isHeaderItem() {
        return isHeaderItem;
    }

    public void setHeaderItem(boolean headerItem) {
        // The parameter is named headerItem, so the bare field name here needs no this.
        isHeaderItem = headerItem;
    }

    public String getHeaderLabel() {
        return headerLabel;
    }

    public void setHeaderLabel(String headerLabel) {
        this.headerLabel = headerLabel;
    }
}
