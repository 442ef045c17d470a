/*
 * A plain mutable bean with no checks that holds one row of leader data. GenericLeadersFragment
 * passes lists of it to LeadersAdapter, and LeadersStatsModel groups such lists by string key.
 * Besides the player's name, id, points and position, it carries flags for header rows, top
 * players and the last item, all false until set.
 */
package com.zalverix.mavs.activities.leadersactivity.dto;

public class LeaderDetailModel {
    /**
     * Defaults to 0 until set, which cannot be told apart from a real id of 0.
     */
    private int playerId;
    private String firstName;
    private String lastName;
    private boolean isTopPlayer;
    /**
     * Points and position are strings, so this class does no numeric parsing or ordering; any
     * sorting or formatting is left to whoever fills it.
     */
    private String points;
    private boolean isHeaderComponent;
    private String headerLabel;
    private String position;
    private boolean isLastItem;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isTopPlayer() {
        return isTopPlayer;
    }

    public void setTopPlayer(boolean topPlayer) {
        isTopPlayer = topPlayer;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public boolean isHeaderComponent() {
        return isHeaderComponent;
    }

    public void setHeaderComponent(boolean headerComponent) {
        isHeaderComponent = headerComponent;
    }

    public String getHeaderLabel() {
        return headerLabel;
    }

    public void setHeaderLabel(String headerLabel) {
        this.headerLabel = headerLabel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }
}
