package com.zalverix.mavs.activities.scheduleactivity.interfaces;

/**
 * Callback for clicks on adapter items.
 */
public interface IAdapterClicked {

    /**
     * On item clicked.
     *
     * @param position the position
     */
    void onItemClicked(int position);
}
