/*
 * Click callback carrying an id, a payload object and x/y coordinates.
 */
package com.zalverix.mavs.ticketing.events;

public interface IClickEvent {

    public void OnClickEvent(int id, Object obj, float  x, float y);
}
