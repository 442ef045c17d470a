/*
 * Trash-button callbacks for cart items, one general and one for parking items.
 */
package com.zalverix.mavs.ticketing.events;

import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

public interface ITrashClickEvent {
    void onTrashBtnClicked(TXCartData item);
    void onParkingTrashBtnClicked(TXCartData item);
}
