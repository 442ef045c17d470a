/*
 * Shows the podcast screen inside the shared bottom-navigation shell. onCreate sets up the
 * navigation bar, finds the banner image, then attaches its click handler. init must run before
 * clickListener, because the null-safe call would otherwise register no listener. Tapping the
 * image logs an outbound-link event and opens WEB_URL in a Custom Tab. onResume refreshes the
 * navigation bar state on each return to the screen.
 */
package com.zalverix.mavs.podcast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsIntent

import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils

import java.util.HashMap

class PodcastActivity : BaseNavigationActivity() {

    var bottomNavigationViewEx: BottomNavigationViewEx? = null
    var ivBaseLineImage: ImageView? = null
    var WEB_URL: String = "https://art19.com/shows/mavs-daily"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomNavigationViewEx = findViewById(R.id.navigation)
        initBottomNavigation(bottomNavigationViewEx)

        init()
        clickListener()
    }

    private fun clickListener() {
        ivBaseLineImage?.setOnClickListener {
            try {
                // Any exception from reporting or launching is printed and swallowed, so a failed
                // tap leaves the user on this screen.
                reportOutBoundLinkPJDEvent(
                    "Mavs Daily Podcast Sccreen",
                    WEB_URL,
                    "Mavs Podcast"
                )
                launchWebView(WEB_URL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun init() {
        ivBaseLineImage = findViewById(R.id.ivBaseLineImage)

    }

    private fun launchWebView(url: String) {
        val builder = CustomTabsIntent.Builder().addDefaultShareMenuItem()
        builder.setToolbarColor(resources.getColor(R.color.colorPrimary))
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        // NEW_TASK lets the browser tab start in its own task rather than this activity's back
        // stack.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        customTabsIntent.intent.data = Uri.parse(url)
        startActivity(customTabsIntent.intent)
    }

    override fun onResume() {
        super.onResume()
        updateNavigationBarState(true)
    }

    override fun getLayoutRes() = R.layout.activity_podcast

    override fun getNavigationMenuItemId() = R.id.nav_shop

    private fun reportOutBoundLinkPJDEvent(screenName: String, title: String, type: String) {
        // A fresh empty map is sent, so the event carries no extra attributes.
        GlobalUtils.reportOutBoundLinkPJD(this, screenName, title, HashMap<String, String>(), type)
    }
}
