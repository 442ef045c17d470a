/*
 * Describes one item of the leaders stats screen, whose kind is marked by boolean flags: page
 * header, stats summary, stats grid, leaders tabs or grid header. Depending on the kind, it
 * carries box label, text and rank text, a StatsSummaryModel, or a map from string keys to lists
 * of LeaderDetailModel rows. Nothing here enforces that exactly one flag is set or that the
 * matching data is filled in; all flags start false and all references null.
 */
package com.zalverix.mavs.activities.leadersactivity.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class LeadersStatsModel {

    private boolean isHeaderComponent;
    private boolean isStatsSummaryComponent;
    private boolean isStatsGridComponent;
    private boolean isLeadersTabComponent;

    private String boxLabel;
    private String boxText;

    private String boxRankText;

    /**
     * Unlike the other flags, this field has no is prefix, but its accessors isGridHeaderComponent
     * and setGridHeaderComponent follow the same pattern.
     */
    private boolean gridHeaderComponent;

    /**
     * HashMap gives no defined key order, so any display order has to be imposed by the reader.
     * The setter stores the given map reference as is and the getter returns that same reference,
     * so changes made through either side are shared.
     */
    private HashMap<String, ArrayList<LeaderDetailModel>> playerLeadersMap;

    private StatsSummaryModel statsSummaryModel;

    public boolean isHeaderComponent() {
        return isHeaderComponent;
    }

    public void setHeaderComponent(boolean headerComponent) {
        isHeaderComponent = headerComponent;
    }

    public boolean isStatsSummaryComponent() {
        return isStatsSummaryComponent;
    }

    public void setStatsSummaryComponent(boolean statsSummaryComponent) {
        isStatsSummaryComponent = statsSummaryComponent;
    }

    public boolean isStatsGridComponent() {
        return isStatsGridComponent;
    }

    public void setStatsGridComponent(boolean statsGridComponent) {
        isStatsGridComponent = statsGridComponent;
    }

    public boolean isLeadersTabComponent() {
        return isLeadersTabComponent;
    }

    public void setLeadersTabComponent(boolean leadersTabComponent) {
        isLeadersTabComponent = leadersTabComponent;
    }

    public String getBoxLabel() {
        return boxLabel;
    }

    public void setBoxLabel(String boxLabel) {
        this.boxLabel = boxLabel;
    }

    public String getBoxText() {
        return boxText;
    }

    public void setBoxText(String boxText) {
        this.boxText = boxText;
    }

    public boolean isGridHeaderComponent() {
        return gridHeaderComponent;
    }

    public void setGridHeaderComponent(boolean gridHeaderComponent) {
        this.gridHeaderComponent = gridHeaderComponent;
    }

    public HashMap<String, ArrayList<LeaderDetailModel>> getPlayerLeadersMap() {
        return playerLeadersMap;
    }

    public void setPlayerLeadersMap(HashMap<String, ArrayList<LeaderDetailModel>> playerLeadersMap) {
        this.playerLeadersMap = playerLeadersMap;
    }

    public StatsSummaryModel getStatsSummaryModel() {
        return statsSummaryModel;
    }

    public void setStatsSummaryModel(StatsSummaryModel statsSummaryModel) {
        this.statsSummaryModel = statsSummaryModel;
    }

    public String getBoxRankText() {
        return boxRankText;
    }

    public void setBoxRankText(String boxRankText) {
        this.boxRankText = boxRankText;
    }
}
