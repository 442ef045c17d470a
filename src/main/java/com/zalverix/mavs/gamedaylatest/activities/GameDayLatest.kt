/*
 * Runs the game-day check-in screen. It uses a Firestore geofence feed and the user's location to
 * either check the user in for a game or send them on to GameDayArena as watching at home.
 * onResume subscribes to the feed, and each snapshot document is copied into the firebaseGame*
 * fields. Those fields are later read by the location broadcast receiver and passed to the
 * check-in activities. A check-in attempt goes through checkAllConditionsAndApply (login, fine
 * location permission, GPS provider), then starts MavsLocationService and waits for one
 * "CheckInLocationReceiver" local broadcast. onPause stops the service and removes the Firestore
 * listener, so the subscription is rebuilt on every resume.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.accountflow.activities.LoginActivity
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.gamedaylatest.MavsLocationService
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import java.util.HashMap

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class GameDayLatest : BaseNavigationActivity() {
    /**
     * Read only in onCreate, to decide whether there is an upcoming game at all.
     */
    private var upcomingGameData: ScheduleData? = null
    private var locationManager: LocationManager? = null
    var btnCheckInAtTheArena: Button? = null
    var btnWatchingAtHome: Button? = null
    var btnAlreadyFoundMySeat: Button? = null
    var btnSkipCheckIn: Button? = null
    private lateinit var bottomNavigationViewEx: BottomNavigationViewEx
    /**
     * Kept as strings from the feed and parsed to Double only when a location broadcast arrives;
     * they stay null until a feed document supplies them.
     */
    private var firebaseGameLatitude: String? = null
    private var firebaseGameLongitude: String? = null
    private var userCurrentLatitude: String? = null
    private var userCurrentLongitude: String? = null
    /**
     * Compared directly with the distance from Location.distanceBetween, so it is treated as
     * meters.
     */
    private var firebaseGameRadius: Long = 0
    private var firebaseGameDuration: Long = 0
    /**
     * Start time and duration are treated as seconds: both are multiplied by 1000 before being
     * compared with System.currentTimeMillis().
     */
    private var firebaseGameStartTime: Long = 0
    private var locationBroadcastReceiver: BroadcastReceiver? = null
    private var signupBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Empty until the feed delivers a gameId; it is forwarded as "GameId" to the check-in
     * progress, failure and share-location screens.
     */
    private var firebaseGameGameId = ""
    private var geoFenceListener: ListenerRegistration? = null
    /**
     * Ties the LoginActivity launch in checkAllConditionsAndApply to the branch in
     * onActivityResult.
     */
    private var LOGIN_REQUEST_CODE = 1010

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        locationManager =getSystemService(Context.LOCATION_SERVICE) as LocationManager
        GlobalUtils.reportViewedPJD(
            this, resources.getString(R.string.analytics_game_day_screen), "Game Day")

        upcomingGameData = UpcomingScheduleObject.getScheduleData()
        // When opened from GameDayArena, the screen stays even without schedule data; otherwise a
        // missing upcoming game redirects to the no-game state.
        if (intent.hasExtra("ComesFrom") && intent.getStringExtra("ComesFrom") == "GameDayArena") {
                Log.d("", "")
        } else if (upcomingGameData == null) {
            startActivity(Intent(this, GameDayArena::class.java).putExtra("Type", "NoUpcomingGame"))
            // finish() does not end onCreate, so the views below are still bound and the listeners
            // attached before the activity closes.
            finish()
        }

        // init must run first, because clickListeners and initBottomNavigation use the views it
        // looks up, and the lateinit navigation view would throw if read before assignment.
        init()
        clickListeners()
        initBottomNavigation(bottomNavigationViewEx)
    }

    private fun clickListeners() {
        // The only button that starts the full check-in sequence.
        btnCheckInAtTheArena?.setOnClickListener { checkAllConditionsAndApply() }
        btnWatchingAtHome?.setOnClickListener {
            reportClickedPJD(
                    "Check In Screen",
                    "Watch at Home"
            )
            val intent = Intent(this, GameDayArena::class.java).putExtra("Type", "WatchingAtHome")
            startActivity(intent)
            finish()
        }
        btnAlreadyFoundMySeat?.setOnClickListener {
            reportClickedPJD(
                    "Check In Screen",
                    "Already found my seat"
            )
            startActivity(
                    Intent(this, GameDayFanSafety::class.java)
                        .putExtra("ComesFrom", "AlreadyFoundMySeat")
            )
        }
        // Behaves like the watch-at-home button, including the same analytics label.
        btnSkipCheckIn?.setOnClickListener {
            reportClickedPJD(
                    "Check In Screen",
                    "Watch at Home"
            )
            val intent = Intent(this, GameDayArena::class.java).putExtra("Type", "WatchingAtHome")
            startActivity(intent)
            finish()
        }
    }

    /**
     * Opens url in a Custom Tab with a share menu item and the page title shown; WebViewFallback
     * is handed to the helper for devices without a Custom Tabs provider.
     */
    private fun launchCustomTabs(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().addDefaultShareMenuItem()
                .setShowTitle(true)
                .build()
        CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), WebViewFallback())
    }

    override fun onResume() {
        super.onResume()
        updateNavigationBarState(false)
        // Stays visible until a feed document is processed or a location broadcast is handled,
        // since both paths hide it.
        loadingAnimation.visibility = View.VISIBLE
        // A "Selvario" Type extra forwards straight to GameDayArena before the feed is used.
        getGameDayState()
        initFireStoreGeoFenceFeed()
    }

    private fun getGameDayState() {
        if (intent.hasExtra("Type") && intent.getStringExtra("Type") == "Selvario") {
            launchGameDayArenaFromGameDayState("Selvario")
        } else if (intent.hasExtra("ComesFrom") && intent.getStringExtra("ComesFrom") == "GameDayArena") {
                Log.d("", "")
        }
    }

    private fun launchGameDayArenaFromGameDayState(type: String) {
        startActivity(Intent(this, GameDayArena::class.java).putExtra("Type", type))
        finish()
    }

    private fun init() {
        bottomNavigationViewEx = findViewById(R.id.navigation)
        btnCheckInAtTheArena = findViewById(R.id.btnCheckInAtTheArena)
        btnWatchingAtHome = findViewById(R.id.btnWatchingAtHome)
        btnAlreadyFoundMySeat = findViewById(R.id.btnAlreadyFoundMySeat)
        btnSkipCheckIn = findViewById(R.id.btnSkipCheckIn)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_arena_initial_v2
    }

    override fun getNavigationMenuItemId(): Int {
        return R.id.nav_gameday
    }

    /**
     * Sends an empty custom-variable map and tags the event with the "Game Day" section.
     */
    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val custom_variables: MutableMap<String, String> = HashMap()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, custom_variables, "Game Day")
    }

    private fun reportClickedPJD(screenName: String, title: String) {
        val custom_variables: MutableMap<String, String> = HashMap()
        GlobalUtils.reportClickedPJD(this, screenName, title, custom_variables, "Game Day")
    }

    //********************************************FireBase GeoFenceFeed*******************************************************//
    private fun initFireStoreGeoFenceFeed() {
        // The string resource holds the Firestore collection name, and the whole collection is
        // observed, not a single document.
        val FIREBASE_CHECKIN_KEY = getString(R.string.firestore_geofence_feed)
        try {
            val database = FirebaseFirestore.getInstance()
            val docRef = database.collection(FIREBASE_CHECKIN_KEY)
            // The registration is kept so onPause can remove it; the callback fires with the
            // current contents and again on every change.
            geoFenceListener = docRef.addSnapshotListener { snapshot, e ->
                if (e != null) {
                    // On a listener error the snapshot is ignored, so the fields keep their
                    // previous values.
                    Log.d("GeoFenceFeed", "" + e.message!!)
                    return@addSnapshotListener
                }
                if (snapshot != null) {
                    // Fields are not reset between documents, so a key missing from a later
                    // document keeps the value from an earlier one. The loop only moves on to the
                    // next document when the window is open and the user is not yet checked in for
                    // that game; every other branch leaves the screen and returns.
                    for (document in snapshot.documents) {
                        if (document != null && document.data != null) {
                            val map = document.data!!
                            if (map.containsKey("duration")) {
                                // Duration, radius and start time must be stored as integers (read
                                // as Long). Latitude goes through toString, while longitude must
                                // be stored as a string.
                                firebaseGameDuration = map["duration"] as Long
                            }
                            if (map.containsKey("gameId")) firebaseGameGameId = map["gameId"].toString()
                            if (map.containsKey("latitude")) firebaseGameLatitude =
                                    map["latitude"].toString()
                            if (map.containsKey("longitude")) firebaseGameLongitude =
                                    map["longitude"] as String
                            if (map.containsKey("radius")) firebaseGameRadius = map["radius"] as Long
                            if (map.containsKey("startTime")) firebaseGameStartTime =
                                    map["startTime"] as Long
                            Log.d("GeoFenceFeedData", "Fetched")
                            loadingAnimation!!.visibility = View.GONE
                            // Both bounds are exclusive. For example, startTime 1000 and duration
                            // 3600 open the window only while currentTimeMillis is above 1,000,000
                            // and below 4,600,000.
                            if (System.currentTimeMillis() > firebaseGameStartTime * 1000 && System.currentTimeMillis() < (firebaseGameStartTime + firebaseGameDuration) * 1000) {
                                // A stored check-in id equal to the feed's gameId sends the user
                                // to the watch-at-home state below instead of offering check-in
                                // again.
                                if (GlobalUtils.getCheckInGameID() != firebaseGameGameId) {
                                    // A game-day check-in flag is honoured only when it belongs to
                                    // this same gameId; otherwise it is cleared so the user can
                                    // check in afresh.
                                    if (GlobalUtils.getUpcomingMatchIdForGameDay() == firebaseGameGameId && GlobalUtils.getCheckedInForGameDay()) {
                                        launchGameDayArenaFromGameDayState("GameDayState")
                                        return@addSnapshotListener
                                    } else {
                                        GlobalUtils.setCheckedInForGameDay(false)
                                    }
                                } else {
                                    reportClickedPJD("Check In Screen", "Watch at Home")
                                    val intent = Intent(this, GameDayArena::class.java).putExtra("Type", "WatchingAtHome")
                                    startActivity(intent)
                                    finish()
                                    return@addSnapshotListener
                                }
                            } else {
                                // Outside the window, the screen is left straight away and
                                // recorded as a watch-at-home choice.
                                reportClickedPJD("Check In Screen", "Watch at Home")
                                val intent = Intent(this, GameDayArena::class.java).putExtra("Type", "WatchingAtHome")
                                startActivity(intent)
                                finish()
                                return@addSnapshotListener
                            }
                        }
                    }
                } else {
                    Log.d("GeoFenceFeed", "null in onEvent Change")
                }
            }
        } catch (e: Exception) {
            // Only covers getting Firestore and registering the listener; the snapshot callback
            // runs later, outside this block.
            e.printStackTrace()
        }
    }

    //*******************************************Getting User Location**********************************************************//
    private fun showGPSDisabledAlertToUser() {
        // The dialog cannot be dismissed by tapping outside it. Returning from Settings does not
        // resume the check-in; the user must press the check-in button again.
        Log.i("TAG", "showGPSDisabledAlertToUser: ")
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("GPS is disabled in your device. Please turn it on.")
                .setCancelable(false)
                .setPositiveButton("Settings",
                        DialogInterface.OnClickListener { dialog, id ->
                            val callGPSSettingIntent = Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            )
                            startActivity(callGPSSettingIntent)
                        })
        alertDialogBuilder.setNegativeButton("Cancel",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, id: Int) {
                        dialog.cancel()
                    }
                })
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    private fun startLocationService() {
        // The receiver is registered right after the service is started, and it stops the service
        // again after the first broadcast.
        startService(Intent(this, MavsLocationService::class.java))
        initIMFusedLocationBroadcastListener()
    }

    private fun initIMFusedLocationBroadcastListener() {
            // Drops any receiver from an earlier attempt so repeated check-ins never stack
            // receivers.
            locationBroadcastReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
            locationBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Extras arrive as strings and are parsed to Double only if the latitude is
                // non-empty and both feed coordinates are present.
                userCurrentLatitude = intent.getStringExtra("lat")
                userCurrentLongitude = intent.getStringExtra("lng")
                if (userCurrentLatitude != null
                        && userCurrentLatitude!!.length != 0
                        && firebaseGameLatitude != null && firebaseGameLongitude != null) {
                    // This needs the geofence coordinates from the feed, so nothing starts before
                    // they arrive, and the user's longitude must arrive along with the latitude.
                    val calculatedDistanceBetween2Markers = calculateDistanceBetween2Markers(
                            firebaseGameLatitude!!.toDouble(),
                            firebaseGameLongitude!!.toDouble(),
                            userCurrentLatitude!!.toDouble(),
                            userCurrentLongitude!!.toDouble()
                    )
                    // For example, with radius 500, a distance of 320.5 m opens
                    // CheckInProgressActivity, while 612 m logs a failure view and opens
                    // CheckInFailureArenaActivity with the geofence values.
                    if (calculatedDistanceBetween2Markers <= firebaseGameRadius) {
                        loadingAnimation!!.visibility = View.GONE
                        startActivity(Intent(this@GameDayLatest, CheckInProgressActivity::class.java).putExtra("GameId", firebaseGameGameId))

                    } else {
                        loadingAnimation!!.visibility = View.GONE
                        reportViewedPJDWithLabel("Check In Failure Away From Location", firebaseGameGameId)
                        startActivity(Intent(this@GameDayLatest, CheckInFailureArenaActivity::class.java)
                                .putExtra("GameId", firebaseGameGameId)
                                .putExtra("FirebaseGameLatitude", firebaseGameLatitude)
                                .putExtra("FirebaseGameLongitude", firebaseGameLongitude)
                                .putExtra("FirebaseGameRadius", firebaseGameRadius))
                    }
                }
                // Runs for every broadcast, whether or not a distance was computed, so each
                // check-in attempt uses exactly one location reading.
                loadingAnimation!!.visibility = View.GONE
                stopLocationService()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(locationBroadcastReceiver!!, IntentFilter("CheckInLocationReceiver"))
    }

    /**
     * Registered when the account screen is launched, so a new sign-up can continue the check-in.
     */
    private fun initSignUpBroadcastListener() {
        signupBroadcastReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        signupBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only a broadcast with AccountCreated true restarts the checks; the receiver is
                // unregistered either way.
                if (intent.getBooleanExtra("AccountCreated", false)) {
                    checkAllConditionsAndApply()
                }
                stopSignUpBroadCastReceiver()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(signupBroadcastReceiver!!, IntentFilter("CheckInSignUpReceiver"))
    }

    private fun calculateDistanceBetween2Markers(
            // distance in meters between the user and the game location
            firebaseGameLatitude: Double, firebaseGameLongitude: Double, userCurrentLat: Double, userCurrentLong: Double
    ): Float {
        // distanceBetween writes the distance in meters at index 0; a one-element array receives
        // only that value.
        val results = FloatArray(1)
        Location.distanceBetween(userCurrentLat, userCurrentLong, firebaseGameLatitude, firebaseGameLongitude, results)
        return results[0]
    }

    private fun stopLocationService() {
        // Stops the service only when a receiver was created, meaning startLocationService ran at
        // least once.
        if (locationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationBroadcastReceiver!!)
            stopService(Intent(this, MavsLocationService::class.java))
        }
    }

    private fun stopSignUpBroadCastReceiver() {
        if (signupBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signupBroadcastReceiver!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates and the feed subscription while the screen is hidden; onResume
        // recreates the subscription.
        stopLocationService()
        geoFenceListener?.remove()
        geoFenceListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the login screen started by checkAllConditionsAndApply is
        // handled here.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val success: Boolean = data?.getBooleanExtra("Success", false)!!
            // A login reporting Success true reruns the checks, which then move past the login
            // step; otherwise the user is sent to the account screen.
            if (success) {
                checkAllConditionsAndApply()
            } else {
                if (!data.getBooleanExtra("Success", false)) {
                    accountLaunchActivity()
                }
            }
        }
    }

    private fun accountLaunchActivity() {
        val intent = Intent(applicationContext, AccountLaunchActivity::class.java)
        // The flag is passed as the string "true", not a boolean, together with the
        // IsGameDayScreen marker.
        intent.putExtra(GlobalConstants.IS_ROUTE_FROM_NAVIGATION, "true")

        intent.putExtra("IsGameDayScreen", true)
        startActivity(intent)
        // Registered after the launch so a sign-up broadcast from the account flow is caught.
        initSignUpBroadcastListener()
    }

    //*******************************************Condition Check And Launch**********************************************************//
    private fun checkAllConditionsAndApply() {

        //User not logged in
        if (!SSOPreference.getInstance().isSessionActive) {


            // The checks run in a fixed order: session, then fine location permission, then GPS
            // provider, and only then the location service. Login comes back through
            // onActivityResult, and each other check that leaves the screen needs the button
            // pressed again.
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("ComesFrom", "GameDayScreen")
            startActivityForResult(intent, LOGIN_REQUEST_CODE)
        }
        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Passes the current geofence values, which are still null or empty if no feed
            // document has arrived yet.
            val intent = Intent(this, CheckInShareLocationActivity::class.java).putExtra("GameId", firebaseGameGameId).putExtra("FirebaseGameLatitude", firebaseGameLatitude).putExtra("FirebaseGameLongitude", firebaseGameLongitude).putExtra("FirebaseGameRadius", firebaseGameRadius)
            startActivity(intent)
        }
        else if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser()
        } else {
            // Shown while waiting for the location broadcast; the receiver hides it again.
            loadingAnimation!!.visibility = View.VISIBLE
            startLocationService()
        }
    }
}
