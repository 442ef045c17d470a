/*
 * Holds one event's texts, ids, home and opponent logo data, and date, day and time as strings,
 * plus a string isSeasonEvent value, a parking id and an integer index.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

public class TXEventObject {
    public String eventName;
    public String eventDetails;
    public String eventType;
    public String eventDescription;
    public String eventId;
    public String homeLogo;
    public String oppLogoName;
    public String oppName;
    public String oppLogoUrl;
    public String date;
    public String day;
    public String time;
    public String id;
    public String isSeasonEvent;
    public String parkingId;
    public int index;
}
