/*
 * Shows the account entry screen, which offers registration, sign-in or a "maybe later" exit. On
 * the very first visit, when the "SplashScreenShowed" preference is still unset, it hides the
 * bottom navigation and shows the "maybe later" link. onCreate reads that preference before
 * isScreenShowed marks it as true. Register and sign-in both copy the route flags from the
 * incoming intent onto the next screen's intent, with at most one flag set to true. Whether this
 * screen then closes depends on the preference value read at creation.
 */
package com.zalverix.mavs

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.accountflow.activities.LoginActivity
import com.zalverix.mavs.accountflow.activities.SignupActivity

class AccountLaunchActivity : BaseNavigationActivity() {

    /**
     * Assigned in init, which runs before SpannableTextOfBeginYourMFFLStory reads it, so reading
     * it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var tvBeginYourMFFLStory: TextView
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    /**
     * Holds the preference value as read in onCreate, before isScreenShowed sets it to true. On a
     * first visit it therefore stays false for the whole life of this instance.
     */
    private var splashShow: Boolean = false
    private var btnRegister: Button? = null
    private var btnSignIn: Button? = null
    private var tvMayBeLater: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init has to run first: it binds the views and hides tvMayBeLater, and the block below
        // may then show it again.
        init()
        val splashPre = getSharedPreferences(getString(R.string.splashPref), MODE_PRIVATE)
        splashShow = splashPre.getBoolean("SplashScreenShowed", false)
        // On a first visit the screen offers only the "maybe later" exit in place of the bottom
        // navigation, and that link simply finishes the activity.
        if (!splashShow) {
            bottomNavigationViewEx?.setVisibility(View.GONE)
            tvMayBeLater?.setVisibility(View.VISIBLE)
        }
        initBottomNavigation(bottomNavigationViewEx)
        clickListeners()
        // Written after splashShow was read, so only later creations of this screen see true.
        isScreenShowed()
    }

    private fun clickListeners() {
        btnRegister?.setOnClickListener() {
            startRegistrationFlow()
        }
        btnSignIn?.setOnClickListener() {
            launchLoginActivityV5()
        }
        tvMayBeLater?.setOnClickListener() {
            finish()
        }

    }

    /**
     * Chooses at most one origin, in this order of priority: IsGameDayScreen, then team, then game
     * day, then latest. For example, an intent with both the team and latest flags true yields
     * only isFromTeamScreen = true. All four extras are always written to the signup intent, and
     * absent ones are written as false.
     */
    private fun startRegistrationFlow() {
        val checkGameDayScreen = intent.hasExtra("IsGameDayScreen")
        var isGameDayScreen: Boolean
        var isFromTeamScreen: Boolean
        var isFromGameDayScreen: Boolean
        var isFromLatestScreen: Boolean
        if (checkGameDayScreen && intent.getBooleanExtra("IsGameDayScreen", false)) {
            isGameDayScreen = true
            isFromTeamScreen = false
            isFromGameDayScreen = false
            isFromLatestScreen = false
        } else if (intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, false)) {
            isGameDayScreen = false
            isFromTeamScreen = true
            isFromGameDayScreen = false
            isFromLatestScreen = false
        } else if (intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, false)) {
            isGameDayScreen = false
            isFromTeamScreen = false
            isFromGameDayScreen = true
            isFromLatestScreen = false
        } else if (intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, false)) {
            isGameDayScreen = false
            isFromTeamScreen = false
            isFromGameDayScreen = false
            isFromLatestScreen = true
        } else {
            isGameDayScreen = false
            isFromTeamScreen = false
            isFromGameDayScreen = false
            isFromLatestScreen = false
        }
        val signupIntent = Intent(applicationContext, SignupActivity::class.java)
        // Tags the signup intent with "AccountLaunch" under the "ComesFrom" key.
        signupIntent.putExtra("ComesFrom", "AccountLaunch")
        signupIntent.putExtra("IsGameDayScreen", isGameDayScreen)
        signupIntent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, isFromTeamScreen)
        signupIntent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, isFromGameDayScreen)
        signupIntent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, isFromLatestScreen)
        startActivity(signupIntent)
        // The screen stays behind the signup screen only when the splash had been shown before
        // this instance and the game-day flag is off. Otherwise it finishes, so it drops off the
        // back stack.
        if (splashShow && !isGameDayScreen) {
            // keep this activity open
        } else {
            finish()
        }
    }

    /**
     * Same team, then game day, then latest priority as the registration flow, but IsGameDayScreen
     * is neither checked nor forwarded. For example, with the game-day and latest flags both true,
     * only isFromGamedayEvents ends up true.
     */
    private fun launchLoginActivityV5() {
        val isFromTeamEvents =
            intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, false)
        var isFromGamedayEvents: Boolean = false
        var isFromLatestEvents: Boolean = false
        if (isFromTeamEvents) {
            isFromGamedayEvents = false
        } else {
            isFromGamedayEvents =
                intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, false)
            if (isFromGamedayEvents) {
                isFromLatestEvents = false
            } else {
                isFromGamedayEvents = false
                isFromLatestEvents =
                    intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, false)
            }
        }
        val signupIntent = Intent(applicationContext, LoginActivity::class.java)
        signupIntent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, isFromTeamEvents)
        signupIntent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, isFromGamedayEvents)
        signupIntent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, isFromLatestEvents)
        startActivity(signupIntent)
        // Unlike registration, the game-day flag plays no part here: only the earlier splash state
        // decides whether this screen closes.
        if (splashShow) {
            // keep this activity open
        } else {
            finish()
        }
    }

    private fun init() {
        btnRegister = findViewById(R.id.btnRegister)
        btnSignIn = findViewById(R.id.btnSignIn)
        tvMayBeLater = findViewById(R.id.tvMayBeLater)
        bottomNavigationViewEx = findViewById(R.id.navigation)
        tvBeginYourMFFLStory = findViewById<TextView>(R.id.tvBeginYourMFFLStory)
        SpannableTextOfBeginYourMFFLStory()
        // Hidden by default; onCreate makes it visible only on a first visit.
        tvMayBeLater?.setVisibility(View.GONE)
    }

    private fun SpannableTextOfBeginYourMFFLStory() {
        // The end offset 16 is exclusive, so the colour covers characters 11 through 15, five
        // characters in all.
        val spannable = SpannableString("Begin your #MFFL story")
        // highlight "#MFFL"
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.green_color_00ff75)),
            11,
            16,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvBeginYourMFFLStory.setText(spannable)
    }

    override fun getLayoutRes(): Int = R.layout.activity_account_initialv2
    override fun getNavigationMenuItemId(): Int = R.id.nav_profile

    override fun onResume() {
        super.onResume()
        updateNavigationBarState(false)
        // Runs on every resume, so returning to this screen reports the view again.
        GlobalUtils.reportViewedPJDWithCategory(
            this,
            "Account Initial",
            "Registration"
        )
    }

    private fun isScreenShowed() {
        // Sets both keys to true. apply() writes them asynchronously, and splashShow in the
        // current instance is not affected.
        val splashPre = getSharedPreferences(getString(R.string.splashPref), MODE_PRIVATE)
        val editor = splashPre.edit()
        editor.putBoolean("SplashScreenShowed", true)
        editor.putBoolean("loginSplashScreenV2", true)
        editor.apply()
    }
}
