/*
 * Holds the coupon feed's data array, one CouponData per element in JSON order; null when the key
 * is absent.
 */
package com.zalverix.mavs.activities.homeactivity.models.couponmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The coupon feed.
 */
public class CouponModel {

    @SerializedName("data")
    @Expose
    private List<CouponData> data;

    public List<CouponData> getData() {
        return data;
    }
}
