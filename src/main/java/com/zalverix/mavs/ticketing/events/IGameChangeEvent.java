/*
 * Callback receiving the TXEventObject chosen when the selected game changes.
 */
package com.zalverix.mavs.ticketing.events;

import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

public interface IGameChangeEvent {
    void onGameChanged(TXEventObject selectedEvent);
}
