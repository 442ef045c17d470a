/*
 * Shows the DART screen with three actions. Back closes the screen, finish opens
 * GameDayEntranceActivity marked as coming from "Dart", and the pass layout logs an outbound link
 * and opens a fixed URL in a Custom Tab. init must run before clickListeners, which sets listeners
 * on the views it finds. A viewed event is reported in onResume, so each return to the screen is
 * counted again.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils

import java.util.HashMap

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class DartActivity : AppCompatActivity() {

    var tvBack: TextView? = null
    var tvFinish: TextView? = null
    var buyPassLayout: View? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dart)
        init()
        clickListeners()
    }

    private fun clickListeners() {
        tvBack?.setOnClickListener(View.OnClickListener {
                finish()
        })

        tvFinish?.setOnClickListener(View.OnClickListener {
            launchMapDirectionView()
        })

        buyPassLayout?.setOnClickListener(View.OnClickListener {
            // The same URL string is logged and opened, so both calls must be changed together.
            reportOutBoundLinkPJDEvent("https://www.gopass.org/gopass-app-download")
            launchCustomTabs("https://www.gopass.org/gopass-app-download")
        })
    }

    private fun init() {
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        buyPassLayout = findViewById(R.id.buyPassLayout)
    }

    /**
     * CustomTabsHelper opens a Custom Tab when a supporting browser is available, and otherwise
     * uses WebViewFallback. The share menu and page title are turned on.
     */
    private fun launchCustomTabs(url: String) {
        val customTabsIntent =
            CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build()
        CustomTabsHelper.openCustomTab(
            this, customTabsIntent, Uri.parse(url),
            WebViewFallback()
        )
    }

    private fun launchMapDirectionView() {
        // Built on applicationContext, a non-activity context, which is why FLAG_ACTIVITY_NEW_TASK
        // is added before starting it.
        var mapDirectionViewIntent = Intent(applicationContext, GameDayEntranceActivity::class.java)
        // GameDayEntranceActivity receives "Dart" under the "ComesFrom" extra.
        mapDirectionViewIntent.putExtra("ComesFrom", "Dart")
        mapDirectionViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mapDirectionViewIntent)
    }

    override fun onResume() {
        super.onResume()

        reportViewedPJDWithLabel("DART", "Check In")
    }

    private fun reportOutBoundLinkPJDEvent(url: String) {
        val values: HashMap<String, String> = hashMapOf()
        // Reported under the screen name from the analytics_game_day_screen string resource, with
        // "Dart Rail Map" as the last argument.
        GlobalUtils.reportOutBoundLinkPJD(
            this,
            resources.getString(R.string.analytics_game_day_screen),
            url,
            values,
            "Dart Rail Map"
        )
    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String?) {
        val values: HashMap<String, String> = hashMapOf()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, values, "Game Day")
    }
}
