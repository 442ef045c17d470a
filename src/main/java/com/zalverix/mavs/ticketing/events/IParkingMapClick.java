/*
 * One no-argument callback, sendGarageDetails, for a parking map click.
 */
package com.zalverix.mavs.ticketing.events;

public interface IParkingMapClick {

    void sendGarageDetails();
}
