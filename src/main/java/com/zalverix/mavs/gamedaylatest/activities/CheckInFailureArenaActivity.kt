/*
 * Lets the user retry a location check-in for a game after an earlier attempt failed. The game's
 * id, coordinates and radius come from intent extras. Tapping Try Again shows the loading
 * fragment, starts MavsLocationService and registers a local receiver for the
 * "CheckInLocationReceiver" action. A broadcast with a non-empty "lat" is measured against the
 * game's position, and a distance within the radius passes the game id to CheckInProgressActivity
 * and closes this screen. Each broadcast, and onPause, unregisters the receiver and stops the
 * service, so one tap gives one reading.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalverix.mavs.R
import com.zalverix.mavs.gamedaylatest.MavsLocationService
import com.zalverix.mavs.loading.LoadingAnimation

class CheckInFailureArenaActivity : AppCompatActivity() {

    private var btnTryAgain: Button? = null
    private var btnCancel: Button? = null
    private var loadingAnimation: LoadingAnimation? = null

    private var userCurrentLatitude: String? = null
    private var userCurrentLongitude: String? = null
    private var firebaseGameLatitude: String? = null
    private var firebaseGameLongitude: String? = null
    private var gameId: String? = null
    /**
     * Read with a default of 0 when the extra is missing, and then only a measured distance of
     * exactly 0 passes the check.
     */
    private var firebaseGameRadius: Long = 0

    /**
     * Held so that a later tap or onPause can unregister the same instance that was registered.
     */
    private var locationBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_failure_arena)
        init()
        clickListeners()
        getIntentData()
    }

    private fun getIntentData() {
        if (intent != null) {
            gameId = intent.getStringExtra("GameId")
            firebaseGameLatitude = intent.getStringExtra("FirebaseGameLatitude")
            firebaseGameLongitude = intent.getStringExtra("FirebaseGameLongitude")
            firebaseGameRadius = intent.getLongExtra("FirebaseGameRadius", 0)
        }
    }

    private fun init() {
        loadingAnimation = fragmentManager.findFragmentById(R.id.checkInFailureLoadingAnimation) as LoadingAnimation?
        loadingAnimation?.setVisibility(View.GONE)
        btnTryAgain = findViewById(R.id.btnTryAgain) as Button?
        btnCancel = findViewById(R.id.btnCancel) as Button?
    }

    private fun clickListeners() {

        btnTryAgain?.setOnClickListener {
            loadingAnimation?.setVisibility(View.VISIBLE)
            startLocationService()
        }

        btnCancel?.setOnClickListener {
            finish()
        }
    }

    private fun startLocationService() {
        startService(Intent(this, MavsLocationService::class.java))
        initIMFusedLocationBroadcastListener()
    }

    private fun initIMFusedLocationBroadcastListener() {
        // Drops a receiver left from an earlier tap, so repeated taps do not stack receivers that
        // each could open CheckInProgressActivity.
        locationBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        locationBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                userCurrentLatitude = intent.getStringExtra("lat")
                userCurrentLongitude = intent.getStringExtra("lng")

                // A missing or empty "lat" skips the distance test entirely, but the service is
                // still stopped below.
                if (userCurrentLatitude != null && userCurrentLatitude!!.isNotEmpty()) {
                    // Proceed to check-in only when the user is within the game's radius
                    if (calculateDistanceBetween2Markers(firebaseGameLatitude?.toDouble(),
                            firebaseGameLongitude?.toDouble(), userCurrentLatitude?.toDouble(),
                            userCurrentLongitude?.toDouble()) <= firebaseGameRadius) {
                        // Example: a distance of 150.0 with a radius of 200 passes here, while
                        // 250.0 takes the else branch, which hides the spinner so the user can tap
                        // Try Again.
                        loadingAnimation?.setVisibility(View.GONE)
                        startActivity(Intent(this@CheckInFailureArenaActivity,
                                CheckInProgressActivity::class.java)
                                .putExtra("GameId", gameId))
                        finish()
                    } else {
                        loadingAnimation?.setVisibility(View.GONE)
                    }
                }

                // Runs for every broadcast received, pass or fail, so each tap gets exactly one
                // location reading.
                stopLocationService()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(locationBroadcastReceiver!!,
                IntentFilter("CheckInLocationReceiver"))
    }

    private fun calculateDistanceBetween2Markers(firebaseGameLatitude: Double?,
                                                 firebaseGameLongitude: Double?,
                                                 userCurrentLat: Double?,
                                                 userCurrentLong: Double?): Float {
        val distance = FloatArray(1)
        // Location.distanceBetween writes the distance in metres into index 0 of the one-element
        // array, which is then returned.
        Location.distanceBetween(userCurrentLat!!, userCurrentLong!!,
                firebaseGameLatitude!!, firebaseGameLongitude!!, distance)
        return distance[0]
    }

    private fun stopLocationService() {
        // Guarded on the receiver, so an onPause before any Try Again tap neither unregisters nor
        // stops anything.
        if (locationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationBroadcastReceiver!!)
            stopService(Intent(this, MavsLocationService::class.java))
        }
    }

    /**
     * Leaving the screen cancels a pending reading by removing the receiver and stopping the
     * service.
     */
    override fun onPause() {
        super.onPause()
        stopLocationService()
    }

}
