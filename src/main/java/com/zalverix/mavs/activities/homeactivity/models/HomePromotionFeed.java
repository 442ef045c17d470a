/*
 * Carries one promotion for the home feed: two URL strings and three long numbers, each reached
 * only through its own getter and setter with no checks. On a new object the numbers are 0 and the
 * strings null, and no code here links duration, start time and feed position.
 */
package com.zalverix.mavs.activities.homeactivity.models;

public class HomePromotionFeed {

    private String feedImageUrl;
    private String feedItemUrl;
    private long duration;
    private long positionInFeed;
    private long startTime;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFeedImageUrl() {
        return feedImageUrl;
    }

    public void setFeedImageUrl(String feedImageUrl) {
        this.feedImageUrl = feedImageUrl;
    }

    public String getFeedItemUrl() {
        return feedItemUrl;
    }

    public void setFeedItemUrl(String feedItemUrl) {
        this.feedItemUrl = feedItemUrl;
    }

    public long getPositionInFeed() {
        return positionInFeed;
    }

    public void setPositionInFeed(long positionInFeed) {
        this.positionInFeed = positionInFeed;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
