/*
 * Callback with an object, its new visibility flag and a y position.
 */
package com.zalverix.mavs.ticketing.events;

public interface IVisibilityEvent {
    void onVisibilityChanged(Object obj, boolean visibility, float y);
}
