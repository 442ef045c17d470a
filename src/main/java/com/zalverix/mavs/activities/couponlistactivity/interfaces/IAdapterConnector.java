package com.zalverix.mavs.activities.couponlistactivity.interfaces;

/**
 * Callback through which an adapter reports item clicks to its host.
 */
public interface IAdapterConnector {

    /**
     * Adapter click event
     *
     * @param isLocationEnabled - Whether the clicked coupon is geo-enabled
     * @param adapterPosition   - Adapter position of the clicked coupon
     */
    void onAdapterClicked(boolean isLocationEnabled, int adapterPosition);

}
