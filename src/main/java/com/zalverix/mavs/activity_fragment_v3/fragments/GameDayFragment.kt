/*
 * Runs the game-day check-in screen inside HomeActivity. Tapping the arena check-in button passes
 * three gates in turn: an active session, the fine-location permission, then an enabled GPS
 * provider. Only after all three is a location service started. Coordinates come back as a local
 * broadcast, and the receiver compares their distance with the game point and radius held by
 * HomeActivity, then opens the progress or the failure screen. A failed login leads to an account
 * screen, whose own broadcast re-runs the gates once an account is created. Each receiver
 * unregisters itself after its first delivery, and onPause also stops the location service.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.accountflow.activities.LoginActivity
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.gamedaylatest.MavsLocationService
import com.zalverix.mavs.gamedaylatest.activities.CheckInFailureArenaActivity
import com.zalverix.mavs.gamedaylatest.activities.CheckInProgressActivity
import com.zalverix.mavs.gamedaylatest.activities.CheckInShareLocationActivity
import com.zalverix.mavs.gamedaylatest.activities.GameDayFanSafety
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import java.util.HashMap

/**
 * Must be attached to a HomeActivity, since it reads that activity's game id, coordinates, radius
 * and loader view, mostly through non-null assertions.
 */
class GameDayFragment : Fragment() {
    var btnCheckInAtTheArena: Button? = null
    var btnAlreadyFoundMySeat: Button? = null
    var btnWatchingAtHome: Button? = null
    var btnSkipCheckIn: Button? = null
    private var locationManager: LocationManager? = null
    private var locationBroadcastReceiver: BroadcastReceiver? = null
    private var signupBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Identifies the LoginActivity result in onActivityResult; no other request code is acted on.
     */
    private var LOGIN_REQUEST_CODE = 1010
    /**
     * Raw strings from the lat and lng extras of the last location broadcast, parsed to Double
     * only when the distance is computed.
     */
    private var userCurrentLatitude: String? = null
    private var userCurrentLongitude: String? = null
    private var homeActivity: HomeActivity? = null
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is any other activity; every later call goes through this
        // reference.
        homeActivity = activity as HomeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_gamedayv3, container, false)
            // Read on each view creation because checkAllConditionsAndApply asserts it non-null
            // before asking whether the GPS provider is enabled.
            locationManager = homeActivity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        GlobalUtils.reportViewedPJD(
            homeActivity,
            resources.getString(R.string.analytics_game_day_screen),
            "Game Day"
        )
        // init must run before clickListeners, because listeners attach through the button fields
        // that init fills; a missing id leaves that button without a listener.
        init(root)
        clickListeners()
        return root
    }

    private fun clickListeners() {
        btnCheckInAtTheArena?.setOnClickListener{
            checkAllConditionsAndApply()
        }
        // Watching at home and skipping check-in behave alike: both report a click and relaunch
        // HomeActivity with route ROUTE_TO_GAMEDAY_ARENA and type WatchingAtHome.
        btnWatchingAtHome?.setOnClickListener{
            reportClickedPJD("Check In Screen","Watch at Home")
            startHomeActivity("ROUTE_TO_GAMEDAY_ARENA", "WatchingAtHome")
        }
        btnAlreadyFoundMySeat?.setOnClickListener{
            reportClickedPJD("Check In Screen","Already found my seat")
            startActivity(Intent(homeActivity,GameDayFanSafety::class.java).putExtra("ComesFrom","AlreadyFoundMySeat"))
        }
        btnSkipCheckIn?.setOnClickListener{
            reportClickedPJD("Check In Screen","Watch at Home")
            startHomeActivity("ROUTE_TO_GAMEDAY_ARENA", "WatchingAtHome")
        }
    }
    override fun onResume() {
        super.onResume()
    }

    private fun init(root: View) {
        bottomNavigationViewEx = root.findViewById(R.id.navigation)
        btnCheckInAtTheArena = root.findViewById(R.id.btnCheckInAtTheArena)
        btnWatchingAtHome = root.findViewById(R.id.btnWatchingAtHome)
        btnAlreadyFoundMySeat = root.findViewById(R.id.btnAlreadyFoundMySeat)
        btnSkipCheckIn = root.findViewById(R.id.btnSkipCheckIn)
    }
    /**
     * Reports a viewed event in the Game Day section with an empty data map; used for the
     * out-of-range case with the game id as title.
     */
    private fun reportViewedPJDWithLabel(ruleCategory: String, title: String) {
        val clickData: HashMap<String, String> = HashMap()
        GlobalUtils.reportViewedPJDWithLabel(
            homeActivity, ruleCategory, title,
            clickData, "Game Day"
        )
    }
    private fun reportClickedPJD(category: String, action: String) {
        val clickData: HashMap<String, String> = HashMap()
        GlobalUtils.reportClickedPJD(
            homeActivity, category, action,
            clickData, "Game Day"
        )
    }

    /**
     * Show a dialog asking the user to turn on GPS
     */
    private fun showGPSDisabledAlertToUser() {
        Log.i("TAG", "showGPSDisabledAlertToUser: ")
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(homeActivity!!)
        // Not cancelable by back or outside taps, so the user must pick Settings, which opens the
        // system location-source settings, or Cancel.
        alertDialogBuilder.setMessage("GPS is disabled in your device. Please turn it on.").setCancelable(false)
            .setPositiveButton("Settings") { _, _ -> startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        alertDialogBuilder.setNegativeButton("Cancel"
        ) { dialog, _ ->
                dialog.cancel()
        }
        val alert = alertDialogBuilder.create()
        alert.show()
    }


    /**
     * Starts Location Service to get current location of user/device
     */
    private fun startLocationService() {
        val locationService = Intent(this.homeActivity, MavsLocationService::class.java)
        this.homeActivity?.startService(locationService)
        // The receiver is registered right after the service start, both through the HomeActivity
        // context.
        initIMFusedLocationBroadcastListener()
    }
    /**
     * Initializes Broadcast Listener to get location coordinates from service,
     * checks distance between user current location and the game location
     * and opens the check-in progress or failure screen based on distance
     */
    private fun initIMFusedLocationBroadcastListener() {
        // A receiver left from an earlier tap is unregistered first, so repeated taps never leave
        // two receivers handling the same broadcast.
        locationBroadcastReceiver?.let { LocalBroadcastManager.getInstance(homeActivity!!).unregisterReceiver(it) }
        locationBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                userCurrentLatitude = intent.getStringExtra("lat")
                userCurrentLongitude = intent.getStringExtra("lng")
                if (userCurrentLatitude != null && userCurrentLatitude!!.isNotEmpty()) {
                    // calculate distance of Users Current Location And firebaseGameLatitude
                    val distance = calculateDistanceBetween2Markers(homeActivity?.firebaseGameLatitude?.toDouble(), homeActivity?.firebaseGameLongitude?.toDouble(), userCurrentLatitude?.toDouble(), userCurrentLongitude?.toDouble())
                    // Location.distanceBetween gives metres, compared directly with the radius.
                    // With a radius of 500, a fix 320 m away opens CheckInProgressActivity and one
                    // 640 m away opens the failure screen; exactly 500 counts as inside.
                    if (distance <= homeActivity?.firebaseGameRadius!!) {
                        //Inside Stadium
                        homeActivity?.loaderAnimation?.visibility = View.GONE
                        startActivity(Intent(homeActivity, CheckInProgressActivity::class.java).putExtra("GameId",homeActivity?.firebaseGameGameId))
                    } else {
                        //Outside Stadium
                        homeActivity?.loaderAnimation?.visibility = View.GONE
                        reportViewedPJDWithLabel(
                            "Check In Failure Away From Location",
                            homeActivity?.firebaseGameGameId!!
                        )
                        // The failure screen receives the same game id, coordinates and radius
                        // used in the comparison above.
                        startActivity(
                            Intent(
                                homeActivity,
                                CheckInFailureArenaActivity::class.java
                            ).putExtra("GameId", homeActivity?.firebaseGameGameId).putExtra(
                                "FirebaseGameLatitude",
                                homeActivity?.firebaseGameLatitude
                            ).putExtra(
                                "FirebaseGameLongitude",
                                homeActivity?.firebaseGameLongitude
                            ).putExtra("FirebaseGameRadius", homeActivity?.firebaseGameRadius)
                        )
                    }
                }
                // Runs for every broadcast, usable or not: one delivery ends the attempt, so the
                // receiver is unregistered and the service stopped.
                homeActivity?.loaderAnimation?.visibility = View.GONE
                stopLocationService()
            }
        }
        // Listens only for in-app broadcasts with action CheckInLocationReceiver carrying lat and
        // lng string extras.
        LocalBroadcastManager.getInstance(this.homeActivity!!).registerReceiver(
            locationBroadcastReceiver!!, IntentFilter(
                "CheckInLocationReceiver")
        )
    }

    /**
     * Waits for the account flow opened by accountLaunchActivity. A true AccountCreated extra
     * restarts the check-in gates, and any delivery removes the receiver.
     */
    private fun initSignUpBroadcastListener() {
        signupBroadcastReceiver?.let { LocalBroadcastManager.getInstance(homeActivity!!).unregisterReceiver(it) }
        signupBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val accountCreated = intent.getBooleanExtra("AccountCreated",false)
                if (accountCreated){
                    checkAllConditionsAndApply()
                }
                stopSignUpBroadCastReceiver()
            }
        }
        LocalBroadcastManager.getInstance(this.homeActivity!!).registerReceiver(
            signupBroadcastReceiver!!, IntentFilter(
                "CheckInSignUpReceiver")
        )
    }

    /**
     * Calculate distance between the game location and the user's current location
     * @return Float
     */
    private fun calculateDistanceBetween2Markers(
        firebaseGameLatitude: Double?,
        firebaseGameLongitude: Double?,
        userCurrentLatitude: Double?,
        userCurrentLongitude: Double?
    ): Float {
        // distanceBetween writes the distance in metres into results[0]. One slot is enough
        // because only the distance is read. A null argument throws at its !! before the call.
        val results = FloatArray(1)
        Location.distanceBetween(
            userCurrentLatitude!!,
            userCurrentLongitude!!,
            firebaseGameLatitude!!,
            firebaseGameLongitude!!,
            results
        )
        return results[0]
    }

    private fun stopLocationService() {
        // The null check makes this a no-op before any check-in has started, as when onPause runs
        // first. The field keeps its receiver afterwards, so later calls repeat the unregister and
        // stopService.
        if (locationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(homeActivity!!).unregisterReceiver(
                locationBroadcastReceiver!!)
            val locationService = Intent(this.homeActivity, MavsLocationService::class.java)
            homeActivity?.stopService(locationService)
        }
    }

    private fun stopSignUpBroadCastReceiver() {
        if (signupBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(homeActivity!!).unregisterReceiver(
                signupBroadcastReceiver!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops location tracking whenever the fragment leaves the foreground, including when a
        // check-in screen opens over it.
        stopLocationService()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the login request is handled. A true Success extra re-runs the
        // gates, now with a session, and a false one opens the account launch screen.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            val success = data?.getBooleanExtra("Success",false)
            if (success!!){
                checkAllConditionsAndApply()
            }else if (!data!!.getBooleanExtra("Success",false)){
                accountLaunchActivity()
            }
        }
    }

    private fun accountLaunchActivity() {
        val accountLaunchActivity = Intent(homeActivity?.applicationContext, AccountLaunchActivity::class.java)
        accountLaunchActivity.putExtra(GlobalConstants.IS_ROUTE_FROM_NAVIGATION, "true")
        // Marks the launch as coming from the game-day screen. The sign-up listener is registered
        // right after, so a created account resumes check-in.
        accountLaunchActivity.putExtra("IsGameDayScreen",true)
        startActivity(accountLaunchActivity)
        initSignUpBroadcastListener()
    }

    private fun checkAllConditionsAndApply() {
        //Check if the users is logged in. If not show login screen
        if (!SSOPreference.getInstance().isSessionActive) {
            startActivityForResult(
                Intent(homeActivity, LoginActivity::class.java).putExtra(
                    "ComesFrom",
                    "GameDayScreen"
                ), LOGIN_REQUEST_CODE
            )
            return
        } else {
            if (ContextCompat.checkSelfPermission(
                    homeActivity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED)
            {
                // Checked Permission is not granted yet
                startActivity(Intent(homeActivity, CheckInShareLocationActivity::class.java).putExtra("GameId",homeActivity?.firebaseGameGameId).putExtra("FirebaseGameLatitude",homeActivity?.firebaseGameLatitude).putExtra("FirebaseGameLongitude",homeActivity?.firebaseGameLongitude).putExtra("FirebaseGameRadius",homeActivity?.firebaseGameRadius))
            } else {
                if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showGPSDisabledAlertToUser()
                } else {
                    //Checking  whether the user if inside stadium or not
                    homeActivity?.loaderAnimation?.visibility = View.VISIBLE
                    startLocationService()
                }
            }
        }
    }
    private fun startHomeActivity(nNavigationRoute: String, nType: String?) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("NAVIGATION_ROUTE", nNavigationRoute)
        intent.putExtra("Type", nType)
        startActivity(intent)
        // Zero animation ids suppress the transition animation when HomeActivity is relaunched
        // from this screen.
        homeActivity?.overridePendingTransition(0, 0)
    }

    private fun launchGameDayArenaFromGameDayState(nGamedayState: String) {

    }
}
