/*
 * Serves as the game-day tab's entry screen and decides whether to show the check-in choices or
 * send the user straight to GameDayArena. onCreate reads the upcoming game from
 * UpcomingScheduleObject and redirects with a "NoUpcomingGame" type when there is none, unless
 * this screen was opened from GameDayArena. Each onResume then forwards "Selvario" launches, and
 * forwards with "GameDayState" when the stored game-day match id equals the upcoming game's gid;
 * otherwise it clears the checked-in flag. The buttons lead to CheckInActivity, to GameDayArena
 * for watching at home, or to GameDayFanSafety marked as already having found a seat.
 */
package com.zalverix.mavs.gamedaylatest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button

import androidx.browser.customtabs.CustomTabsIntent

import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData

import java.util.HashMap

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class GameDayLatest : BaseNavigationActivity() {
    var btnCheckInAtTheArena: Button? = null
    var btnWatchingAtHome: Button? = null
    var btnAlreadyFoundMySeat: Button? = null
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    /**
     * Read once in onCreate; onResume compares its gid against the stored match id.
     */
    private var upcomingGameData: ScheduleData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per creation, while the other game-day screens report on each resume.
        GlobalUtils.reportViewedPJD(this, resources.getString(R.string.analytics_game_day_screen))

        upcomingGameData = UpcomingScheduleObject.getScheduleData()

        // When opened from GameDayArena the redirect is skipped even with no upcoming game, so a
        // null game does not send the user straight back there.
        if (intent.hasExtra("ComesFrom") && intent.getStringExtra("ComesFrom").equals("GameDayArena")) {
            Log.d("", "")
        } else if (upcomingGameData == null) {
            startActivity(Intent(this, GameDayArena::class.java).run {
                putExtra("Type", "NoUpcomingGame")
            })
            finish()
        }
        init()
        clickListeners()
        initBottomNavigation(bottomNavigationViewEx)
    }

    private fun clickListeners() {
        btnCheckInAtTheArena?.setOnClickListener {
            startActivity(Intent(this, CheckInActivity::class.java))
        }
        btnWatchingAtHome?.setOnClickListener {
            reportClickedPJD("Check In Screen", "Watch at Home")
            startActivity(Intent(this, GameDayArena::class.java).run {
                putExtra("Type", "WatchingAtHome")
            })
            // Unlike the already-found-seat button, this one finishes, so Back from the arena does
            // not return here.
            finish()
        }
        btnAlreadyFoundMySeat?.setOnClickListener {
            reportClickedPJD("Check In Screen", "Already found my seat")
            startActivity(Intent(this, GameDayFanSafety::class.java).run {
                // GameDayFanSafety checks for this exact value to store the already-found-seat
                // status instead of marking a check-in.
                putExtra("ComesFrom", "AlreadyFoundMySeat")
            })
        }
    }

    private fun launchCustomTabs(s: String) {
        val builder = CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
        val customTabsIntent = builder.build()
        CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(s),
                WebViewFallback())
    }

    override fun onResume() {
        super.onResume()
        updateNavigationBarState(false)
        // Runs on every resume, so the state check repeats whenever the user comes back to this
        // screen.
        getGameDayState()
    }

    private fun getGameDayState() {
        // The "Type" check comes first, so a "Selvario" launch is forwarded even if "ComesFrom" is
        // also set.
        if (intent.hasExtra("Type") && intent.getStringExtra("Type").equals("Selvario")) {
            launchGameDayArenaFromGameDayState("Selvario")
        } else if (intent.hasExtra("ComesFrom") && intent.getStringExtra("ComesFrom").equals("GameDayArena")) {
            Log.d("", "")
        } else {

            // For example, a stored id "123" and an upcoming gid "123" skip straight to the arena,
            // while a gid of "124" falls to the else branch.
            if (GlobalUtils.getUpcomingMatchIdForGameDay().equals(upcomingGameData?.gid)) {
                launchGameDayArenaFromGameDayState("GameDayState")

            } else {
                // A check-in saved for a different game no longer applies, so the flag is reset
                // and the user has to check in again.
                GlobalUtils.setCheckedInForGameDay(false)
            }
        }

    }

    private fun launchGameDayArenaFromGameDayState(type: String) {
        startActivity(Intent(this, GameDayArena::class.java).run {
            putExtra("Type", type)
        })
        // Finishing keeps this chooser off the back stack once the arena screen is shown.
        finish()
    }

    private fun init() {
        bottomNavigationViewEx = findViewById(R.id.navigation)
        btnCheckInAtTheArena = findViewById(R.id.btnCheckInAtTheArena)
        btnWatchingAtHome = findViewById(R.id.btnWatchingAtHome)
        btnAlreadyFoundMySeat = findViewById(R.id.btnAlreadyFoundMySeat)
    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        var hashMap: HashMap<String, String>
        hashMap = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, hashMap, "Game Day")
    }

    private fun reportClickedPJD(screenName: String, title: String) {
        var hashMap: HashMap<String, String>
        hashMap = HashMap<String, String>()
        GlobalUtils.reportClickedPJD(this, screenName, title, hashMap, "Game Day")
    }

    /**
     * The layout resource that BaseNavigationActivity asks for through this override.
     */
    override fun getLayoutRes(): Int = R.layout.activity_arena_initial_v2

    /**
     * The bottom-navigation menu item id this screen gives to BaseNavigationActivity.
     */
    override fun getNavigationMenuItemId(): Int = R.id.nav_gameday

}
