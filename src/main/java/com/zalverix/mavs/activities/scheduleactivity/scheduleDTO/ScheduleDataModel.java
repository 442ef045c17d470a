/*
 * A mutable result holder with no Gson annotations, filled through setters and read back through
 * getters. The two positions and liveGameItemIndex are plain ints that read as 0 until set,
 * liveGameActive reads as false, and the list reads as null. setScheduleDataList keeps the
 * caller's list itself, not a copy, so later changes to that list show through
 * getScheduleDataList.
 */
package com.zalverix.mavs.activities.scheduleactivity.scheduleDTO;

import java.util.ArrayList;

/**
 * What ScheduleViewModel publishes: the list rows and where the list should scroll to.
 */
public class ScheduleDataModel {

    private int scrollPosition;
    private int headerItemPosition;
    private ArrayList<ScheduleData> scheduleDataList;
    private boolean liveGameActive;
    private int liveGameItemIndex;

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public int getHeaderItemPosition() {
        return headerItemPosition;
    }

    public void setHeaderItemPosition(int headerItemPosition) {
        this.headerItemPosition = headerItemPosition;
    }

    public ArrayList<ScheduleData> getScheduleDataList() {
        return scheduleDataList;
    }

    public void setScheduleDataList(ArrayList<ScheduleData> scheduleDataList) {
        this.scheduleDataList = scheduleDataList;
    }

    public boolean isLiveGameActive() {
        return liveGameActive;
    }

    public void setLiveGameActive(boolean liveGameActive) {
        this.liveGameActive = liveGameActive;
    }

    public int getLiveGameItemIndex() {
        return liveGameItemIndex;
    }

    public void setLiveGameItemIndex(int liveGameItemIndex) {
        this.liveGameItemIndex = liveGameItemIndex;
    }
}
