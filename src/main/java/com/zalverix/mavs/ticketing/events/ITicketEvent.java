/*
 * Data callbacks; TMParkingInfo sends onDataLoaded after parsing availability and onError on any
 * failure.
 */
package com.zalverix.mavs.ticketing.events;

public interface ITicketEvent {
    void onDataLoaded();
    void onError();
}
