/*
 * Callback for reporting the adapter position of a clicked item.
 */
package com.zalverix.mavs.activities.teamactivity.interfaces;

public interface OnAdapterClicked {

    void onItemClicked(int position);
}
