/*
 * Declares an alert display callback, with or without message text.
 */
package com.zalverix.mavs.ticketing.events;

public interface IDisplayAlert {

    void displayAlert();

    void displayAlert(String message);
}
