/*
 * Shows one coupon's details from a CouponData object passed in the launching intent. onCreate
 * binds the image and text views, then getIntentData unpacks the coupon from the bundle extra
 * "bundle" under "couponObject" and calls fillViews. fillViews reports a view event carrying the
 * coupon id, sets the title and description, and loads the logo, background and redeem-code images
 * with Glide.
 */
package com.zalverix.mavs.activities.coupondetailactivity;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData;

public class CouponDetailActivity extends AppCompatActivity {
    private ImageView ivCouponLogo, ivCouponBG, ivInfo, ivCouponRedeemCode;
    private TextView tvCouponTitle, tvContentDescription;

    private CouponData couponData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // Views are bound first because getIntentData fills them straight away.
        init();


        getIntentData();
    }

    private void init() {
        ivCouponLogo = findViewById(R.id.ivLogo);
        ivCouponBG = findViewById(R.id.ivCouponBG);
        ivInfo = findViewById(R.id.ivInfo);
        ivCouponRedeemCode = findViewById(R.id.ivCouponRedeemCode);

        tvCouponTitle = findViewById(R.id.tvCouponTitle);
        tvContentDescription = findViewById(R.id.tvCouponSubTitle);
    }

    private void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getBundleExtra("bundle");

            // Without the bundle, the views stay empty and no view event is sent.
            if (b != null) {
                couponData = (CouponData) b.getSerializable("couponObject");
                fillViews();
            }
        }
    }

    private void fillViews() {


        // The event name is a string-resource prefix with the coupon id appended, so an id of 42
        // gives that prefix followed by "42".
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_COUPON_DETAIL_)+ couponData.getCouponId());

        tvCouponTitle.setText(couponData.getCouponTitle());
        tvContentDescription.setText(couponData.getCouponDescription());

        // Glide.with(this) ties each load to this activity's lifecycle; images arrive
        // asynchronously.
        Glide.with(this).load(couponData.getCouponLogo())
                .into(ivCouponLogo);

        Glide.with(this).load(couponData.getCouponImg())
                .into(ivCouponBG);

        // The redeem code is shown as an image loaded from the coupon's redeem-code value.
        Glide.with(this).load(couponData.getCouponRedeemCode())
                .into(ivCouponRedeemCode);
    }
}
