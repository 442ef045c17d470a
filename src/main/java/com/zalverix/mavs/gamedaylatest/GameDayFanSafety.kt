/*
 * Shows fan safety guidance as the step before GameDayArena and records how the user got there.
 * Finish reads the "ComesFrom" extra: when it is "AlreadyFoundMySeat" (set by GameDayLatest) it
 * stores that screen status, and in every other case it marks the user as checked in for game day.
 * It then opens GameDayArena with a "GameDaySafety" type and the already-found-seat flag, and
 * closes itself. The guidelines button opens a web page in a Custom Tab, and each resume reports a
 * screen view.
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

import java.util.HashMap

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class GameDayFanSafety : AppCompatActivity() {
    var btnViewFullSafetyGuides: Button? = null
    var tvBack: TextView? = null
    var tvFinish: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fan_safety)

        init()
        clickListeners()
    }

    private fun clickListeners() {
        tvBack?.setOnClickListener {
            finish()
        }
        tvFinish?.setOnClickListener {
            // Passed on to GameDayArena; it is true only on the already-found-seat path.
            var alreadyScanned = false
            // A missing or different value fails this test and falls through to the check-in
            // branch.
            if (intent.hasExtra("ComesFrom") && intent.getStringExtra("ComesFrom").equals("AlreadyFoundMySeat")) {
                GlobalUtils.setGameDayScreenOpenStatus("AlreadyFoundSeat")
                alreadyScanned = true
            } else {
                // Any other entry, including EntrancesActivity's Finish, which sends no extra,
                // counts as a check-in.
                GlobalUtils.setCheckedInForGameDay(true)
            }
            GlobalUtils.reportViewedPJD(this, resources.getString(R.string.analytics_game_day_screen))
            startActivity(Intent(this, GameDayArena::class.java).run {
                putExtra("Type", "GameDaySafety")
                putExtra("AlreadyFoundMySeat", alreadyScanned)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With CLEAR_TOP, an existing GameDayArena in the task has the activities above it
                // removed; finish() below also takes this screen off the stack.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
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

    private fun launchCustomTabs(s: String) {
        val builder = CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
        val customTabsIntent = builder.build()
        // WebViewFallback is the handler used when no browser that supports Custom Tabs can show
        // the page.
        CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(s),
                WebViewFallback())
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on the first display.
        reportViewedPJDWithLabel("Fan Safety Guidelines", "Check In")
    }

    private fun reportViewedPJDWithLabel(screenName:String, title:String) {
        var hashMap: HashMap<String, String>
        hashMap = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this,screenName, title,hashMap, "Game Day")
    }

}
