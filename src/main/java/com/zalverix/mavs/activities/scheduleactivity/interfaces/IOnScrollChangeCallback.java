package com.zalverix.mavs.activities.scheduleactivity.interfaces;

/**
 * Callback for scroll changes.
 */
public interface IOnScrollChangeCallback {

    /**
     * On scroll change.
     *
     * @param scrollY the scroll y
     */
    void onScrollChange(int scrollY);
}
