/*
 * Shows a rideshare screen with three actions: request a ride, go back, or continue to entrance
 * directions. The ride button builds a session configuration and ride parameters with a fixed
 * drop-off point. It then reports an outbound-link analytics event and runs a ride-request
 * deeplink that falls back to the mobile web. init must run after setContentView so the lookups
 * find the layout's views, and before clickListeners, which attaches listeners through those
 * fields. Each onResume reports a screen-view event.
 */
package com.zalverix.mavs.gamedaylatest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.gamedaylatest.activities.GameDayEntranceActivity
import com.uber.sdk.android.core.Deeplink
import com.uber.sdk.android.rides.RideParameters
import com.uber.sdk.android.rides.RideRequestDeeplink
import com.uber.sdk.core.client.SessionConfiguration

import java.util.HashMap

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class CallUberActivity : AppCompatActivity() {

    /**
     * These fields are nullable so init can assign them after the layout is set. The safe calls in
     * clickListeners skip any view the layout lacks.
     */
    var tvFinish: TextView? = null
    var tvBack: TextView? = null
    var btnCallRideUber: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_uber)
        init()
        clickListeners()
    }

    private fun clickListeners() {
        btnCallRideUber?.setOnClickListener {
            val sessionConfiguration: SessionConfiguration?

            sessionConfiguration = SessionConfiguration.Builder()
                .setClientId("YOUR_UBER_CLIENT_ID")
                .setClientSecret("YOUR_UBER_CLIENT_SECRET")
                .build()

            val productId = "a1111c8c-c720-46c3-8534-2fcdd730040d"



            val rideParameters = RideParameters.Builder()
                .setProductId(productId)
                .setDropoffLocation(
                    32.7906319, -96.8106269, "American Airlines Center",
                    "2500 Victory Ave, Dallas, TX 75219, United States"
                )
                .build()


            val deeplink = RideRequestDeeplink.Builder(this)
                .setSessionConfiguration(sessionConfiguration!!)
                .setFallback(Deeplink.Fallback.MOBILE_WEB)
                .setRideParameters(rideParameters)
                .build()
            // The event is reported before execute, so it is logged even when the deeplink takes
            // the user away from this screen.
            reportOutBoundLinkPJDEvent()
            deeplink.execute()
        }

        tvBack?.setOnClickListener {
            finish()
        }
        tvFinish?.setOnClickListener {
            launchMapDirectionView()
        }
    }

    private fun init() {
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        btnCallRideUber = findViewById(R.id.btnCallRideUber)
    }

    private fun launchMapDirectionView() {
        val intent = Intent(applicationContext, GameDayEntranceActivity::class.java)
        // The ComesFrom extra carries the value this screen uses to identify itself to the next
        // activity.
        intent.putExtra("ComesFrom", "Uber")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun launchCustomTabs(url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder
            .addDefaultShareMenuItem()
            .setShowTitle(true)
            .build()
        CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), WebViewFallback())
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, not only the first time, so every
        // resume counts as one view.
        reportViewedPJDWithLabel("Uber Screen", "Check In")
    }

    private fun reportOutBoundLinkPJDEvent() {
        // The map is left empty, so no extra data is attached to the event.
        val ctDataMap = HashMap<String, String>()
        GlobalUtils.reportOutBoundLinkPJD(
            this,
            resources.getString(R.string.analytics_game_day_screen),
            "Uber Rideshare App",
            ctDataMap,
            ""
        )
    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String?) {
        val ctDataMap = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(
            this,
            screenName,
            title,
            ctDataMap,
            "Game Day"
        )
    }
}
