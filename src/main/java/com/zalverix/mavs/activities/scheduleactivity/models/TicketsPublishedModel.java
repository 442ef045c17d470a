package com.zalverix.mavs.activities.scheduleactivity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Tickets published model.
 */
public class TicketsPublishedModel {

    @SerializedName("nbaGameId")
    @Expose
    private String nbaGameId;

    @SerializedName("ticketsURI")
    @Expose
    private String ticketsURI;

    @SerializedName("eventId")
    @Expose
    private String eventId;

    /**
     * Gets nba game id.
     *
     * @return the nba game id
     */
    public String getNbaGameId() {
        return nbaGameId;
    }

    /**
     * Sets nba game id.
     *
     * @param nbaGameId the nba game id
     */
    public void setNbaGameId(String nbaGameId) {
        this.nbaGameId = nbaGameId;
    }

    /**
     * Gets tickets uri.
     *
     * @return the tickets uri
     */
    public String getTicketsURI() {
        return ticketsURI;
    }

    /**
     * Sets tickets uri.
     *
     * @param ticketsURI the tickets uri
     */
    public void setTicketsURI(String ticketsURI) {
        this.ticketsURI = ticketsURI;
    }

    /**
     * Gets event id.
     *
     * @return the event id
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Sets event id.
     *
     * @param eventId the event id
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
