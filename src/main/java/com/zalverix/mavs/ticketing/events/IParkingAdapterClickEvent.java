/*
 * Parking list callbacks: a click with the item position, and a parking update.
 */
package com.zalverix.mavs.ticketing.events;

public interface IParkingAdapterClickEvent {
    void onClick(int position);
    void onParkingUpdate();
}
