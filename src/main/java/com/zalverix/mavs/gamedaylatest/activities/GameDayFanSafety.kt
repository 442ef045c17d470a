/*
 * Shows fan safety guidance as the last check-in step and decides where game day goes next. Finish
 * reads an optional ComesFrom extra to choose which GlobalUtils flag to set. It then logs the
 * game-day view, opens GameDayArena with that choice and closes this screen. The guide button
 * opens a web page in a Custom Tab, and every resume logs a view of this screen.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class GameDayFanSafety : AppCompatActivity() {
    var tvBack: TextView? = null
    var tvFinish: TextView? = null
    var btnViewFullSafetyGuides: Button? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fan_safety)
        init()
        clickListeners()

    }

    private fun clickListeners() {
        tvBack?.setOnClickListener { finish() }
        tvFinish?.setOnClickListener {
            // Only a ComesFrom value of exactly "AlreadyFoundMySeat" counts as arriving from the
            // seat finder; a missing or different value, as when this screen is opened from either
            // entrance screen, takes the else branch.
            var isComingFromSeatFinder = false
            if (intent.hasExtra("ComesFrom") && intent.getStringExtra("ComesFrom").equals("AlreadyFoundMySeat")) {
                // The two branches set different state: the seat-finder path records a screen
                // status, and every other path marks the user as checked in.
                GlobalUtils.setGameDayScreenOpenStatus("AlreadyFoundSeat")
                isComingFromSeatFinder = true
            } else {
                GlobalUtils.setCheckedInForGameDay(true)
            }


            GlobalUtils.reportViewedPJD(
                this@GameDayFanSafety,
                resources.getString(R.string.analytics_game_day_screen),
                "Game Day"
            )

            // GameDayArena gets the Type "GameDaySafety" and the seat-finder boolean; with
            // CLEAR_TOP, any activities above an existing GameDayArena in its task are removed.
            startActivity(
                Intent(
                    this,
                    GameDayArena::class.java
                ).putExtra("Type", "GameDaySafety")
                    .putExtra("AlreadyFoundMySeat", isComingFromSeatFinder)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )

            // This screen is ended explicitly after the launch, so it does not stay behind the
            // arena screen.
            finish()
        }
        btnViewFullSafetyGuides?.setOnClickListener {


            launchCustomTabs("https://www.americanairlinescenter.com/plan-your-visit/fan-safety-guidelines")


        }
    }

    private fun init() {
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        btnViewFullSafetyGuides = findViewById(R.id.btnViewFullSafetyGuides)

    }

    private fun launchCustomTabs(url: String) {
        val intentBuilder = CustomTabsIntent.Builder()
        // Adds the default share item and shows the page title in the toolbar; the helper opens
        // the page, and WebViewFallback is handed over for when it cannot be shown in a Custom
        // Tab.
        intentBuilder.addDefaultShareMenuItem()
        intentBuilder.setShowTitle(true)

        val customTabsIntent = intentBuilder.build()

        CustomTabsHelper.openCustomTab(
            this,
            customTabsIntent,
            Uri.parse(url),
            WebViewFallback()
        )
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from the safety guide page.
        reportViewedPJDWithLabel("Fan Safety Guidelines", "Check In")

    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val extraParameters = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, extraParameters, "Game Day")
    }
}
