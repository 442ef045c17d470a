/*
 * Declares one no-argument callback, onFocusChanged, for field focus changes.
 */
package com.zalverix.mavs.ticketing.events;

public interface IFieldValidationEvent {
    public void onFocusChanged();
}
