package com.zalverix.mavs.activities.couponlistactivity.interfaces;

/**
 * Callback through which an adapter reports item clicks to its host.
 */
public interface IAdapterConnector {

    /**
     * Adapter click event
     *
     * @param isCoupon     - Whether the click came from a coupon item
     * @param couponItemId - Coupon item id
     */
    void onAdapterClicked(boolean isCoupon, int couponItemId);

}
