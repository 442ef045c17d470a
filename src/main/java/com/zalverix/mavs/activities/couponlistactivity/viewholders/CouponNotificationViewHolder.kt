/*
 * Holds the views of one notification-style coupon row, so a RecyclerView adapter can bind data to
 * them without looking them up again for each bind.
 */
package com.zalverix.mavs.activities.couponlistactivity.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zalverix.mavs.R

class CouponNotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val adapterCoupon: ConstraintLayout
    val ivCouponBG: ImageView
    val ivCouponLogo: ImageView
    val ivCouponRedeemCode: ImageView
    val tvContentDescription: TextView
    val tvCouponTitle: TextView
    val ivInfo: ImageView


    /**
     * Each lookup uses an id ending in _notification. The layout passed to the constructor must
     * contain all seven of these ids, because each property is assigned exactly once here.
     */
    init {
        adapterCoupon = view.findViewById(R.id.adapterCoupon_notification)
        ivCouponBG = view.findViewById(R.id.ivCouponBG_notification)
        ivCouponLogo = view.findViewById(R.id.ivCouponLogo_notification)
        ivCouponRedeemCode = view.findViewById(R.id.ivCouponRedeemCode_notification)
        tvContentDescription = view.findViewById(R.id.tvContentDescription_notification)
        tvCouponTitle = view.findViewById(R.id.tvCouponTitle_notification)
        ivInfo = view.findViewById(R.id.ivInfo_notification)
    }

}
