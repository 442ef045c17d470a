/*
 * Two no-argument callbacks: one when a filter updates, one when it is empty.
 */
package com.zalverix.mavs.ticketing.events;

public interface IFilterEvent {
    public void onFilterUpdated();
    public void onFilterEmpty();
}
