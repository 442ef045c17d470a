/*
 * Shows a DART transit screen with three actions. Back closes the screen. Finish opens
 * GameDayEntranceActivity tagged with ComesFrom = "Dart". The pass area logs an outbound-link
 * event and then opens the pass download page in a Custom Tab. A view event is reported on every
 * resume.
 */
package com.zalverix.mavs.gamedaylatest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback
import java.util.HashMap

class DartActivity : AppCompatActivity() {
    var tvFinish: TextView? = null
    var tvBack: TextView? = null
    var buyPassLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dart)
        init()
        clickListeners()
    }

    private fun clickListeners() {
        tvBack?.setOnClickListener { finish() }

        tvFinish?.setOnClickListener { launchMapDirectionView() }

        buyPassLayout?.setOnClickListener {
            reportOutBoundLinkPJDEvent("https://www.gopass.org/gopass-app-download")
            launchCustomTabs("https://www.gopass.org/gopass-app-download")
        }
    }

    private fun init() {
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        buyPassLayout = findViewById(R.id.buyPassLayout)
    }

    /**
     * The tab shows the page title and the default share menu item. CustomTabsHelper uses
     * WebViewFallback when no installed browser supports Custom Tabs.
     */
    private fun launchCustomTabs(url: String) {
        val intent = CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .build()
        CustomTabsHelper.openCustomTab(this, intent,
                Uri.parse(url),
                WebViewFallback())
    }

    private fun launchMapDirectionView() {
        // The intent is built from applicationContext rather than the activity. Starting an
        // activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so removing that flag
        // would make the launch fail.
        val intent = Intent(applicationContext, GameDayEntranceActivity::class.java)
        intent.putExtra("ComesFrom", "Dart")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Because logging happens in onResume, it repeats each time the user returns from the entrance
     * screen or the Custom Tab.
     */
    override fun onResume() {
        super.onResume()
        reportViewedPJDWithLabel("DART", "Check In")
    }

    private fun reportOutBoundLinkPJDEvent(url: String) {
        val eventProperties: Map<String, String> = HashMap()
        // The screen name comes from a string resource, and the label is fixed as "Dart Rail Map".
        GlobalUtils.reportOutBoundLinkPJD(this, resources.getString(R.string.analytics_game_day_screen), url, eventProperties, "Dart Rail Map")
    }

    private fun reportViewedPJDWithLabel(screenName: String?, title: String?) {
        val eventProperties: Map<String, String> = HashMap()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, eventProperties, "Game Day")
    }
}
