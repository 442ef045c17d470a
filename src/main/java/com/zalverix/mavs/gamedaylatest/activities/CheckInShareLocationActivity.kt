/*
 * Checks a user in at a game by confirming they are inside the game's circular area. The game's
 * centre and radius arrive as intent extras. A tap on the main button gets fine location
 * permission and GPS, starts MavsLocationService, and waits for a local broadcast with the user's
 * coordinates. On that broadcast, the distance in meters to the game centre decides between
 * CheckInProgressActivity and CheckInFailureArenaActivity, and the service is stopped. A denial is
 * stored through GlobalUtils, so later launches relabel the button to open app settings, and
 * onResume retries the flow when the user comes back from there.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.Manifest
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
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.gamedaylatest.MavsLocationService
import com.zalverix.mavs.loading.LoadingAnimation

import java.util.HashMap

class CheckInShareLocationActivity : AppCompatActivity() {

    private var btnCancel: Button? = null
    private var btnEnableLocationSharing: Button? = null
    /**
     * A framework fragment looked up in init. It is hidden at start, shown while waiting for a
     * location, and hidden again when a broadcast arrives.
     */
    private var loadingAnimation: LoadingAnimation? = null
    /**
     * Set true only when the user is sent to app settings, so that onResume retries the location
     * flow on return.
     */
    private var isSentToAppSettings: Boolean? = false

    private var locationManager: LocationManager? = null

    private var firebaseGameLatitude: String? = null
    private var firebaseGameLongitude: String? = null
    /**
     * Compared directly with the meters returned by Location.distanceBetween.
     */
    private var firebaseGameRadius: Long? = 0
    private var gameId: String? = null

    /**
     * Filled from the "lat" and "lng" string extras of each received broadcast.
     */
    private var userCurrentLatitude: String? = null
    private var userCurrentLongitude: String? = null

    /**
     * Shared by initIMFusedLocationBroadcastListener, which registers it, and stopLocationService,
     * which unregisters it.
     */
    private var locationBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val MY_PERMISSIONS_REQUEST_LOCATION = 99

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_location)

        // init must run first, because clickListeners and getIntentData both use the button
        // fields, and getIntentData may change the button label.
        init()
        clickListeners()
        getIntentData()
    }

    private fun getIntentData() {
        if (intent != null) {
            gameId = intent.getStringExtra("GameId")
            firebaseGameLatitude = intent.getStringExtra("FirebaseGameLatitude")
            firebaseGameLongitude = intent.getStringExtra("FirebaseGameLongitude")
            // A missing radius extra reads as 0, so only a distance of exactly 0 meters would pass
            // the check.
            firebaseGameRadius = intent.getLongExtra("FirebaseGameRadius", 0)
        }

        // GlobalUtils sets this flag in onRequestPermissionsResult on denial. The "Open Settings"
        // label is what the click listener later tests to choose the settings path.
        if (GlobalUtils.getLocationPermissionDenied()) {
            reportViewedPJDWithLabel("Location Sharing Screen - Settings", gameId)
            btnEnableLocationSharing?.text = "Open Settings"
        } else {
            reportViewedPJDWithLabel("Location Sharing Screen", gameId)
        }
    }

    private fun init() {
        // The cast is nullable, so if the fragment is not found every later loadingAnimation?.
        // call is skipped.
        loadingAnimation =
            fragmentManager.findFragmentById(R.id.checkInLocationLoadingAnimation) as LoadingAnimation?
        loadingAnimation?.setVisibility(View.GONE)

        btnCancel = findViewById(R.id.btnCancel)
        btnEnableLocationSharing = findViewById(R.id.btnEnableLocationSharing)

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private fun clickListeners() {
        btnCancel?.setOnClickListener(View.OnClickListener {
            displayNotCheckedInAlertDialog()
        })

        btnEnableLocationSharing?.setOnClickListener(View.OnClickListener {
            // The button label acts as the mode switch, so this text must match the label set in
            // getIntentData.
            if (btnEnableLocationSharing?.text.toString() == "Open Settings") {
                try {
                    // Set before leaving, so onResume re-runs the permission and GPS check when
                    // the user returns from settings.
                    isSentToAppSettings = true

                    reportClickedPJDEvent("Location Second Alert Settings", gameId)

                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" URI with this app's package name opens this app's own details
                    // page.
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    // Any exception from starting the settings screen ends here, and only a toast
                    // is shown.
                    Toast.makeText(this, "You need to allow access to location permissions for Check In", Toast.LENGTH_LONG).show()
                }
            } else {
                // This requests permission when it is missing. When it is already held, the service
                // is started here if GPS is on; otherwise it is started from
                // onRequestPermissionsResult or onResume.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    reportViewedPJDWithLabel("Location Sharing Screen - Permission", gameId)
                    checkLocationPermission()
                } else if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    loadingAnimation?.setVisibility(View.VISIBLE)
                    startLocationService()
                } else {
                    showGPSDisabledAlertToUser()
                }
            }
        })
    }

    private fun checkLocationPermission(): Boolean {
        Log.i("TAG", "checkLocationPermission: ")
        // Returns false after asking for permission, and the answer comes back in
        // onRequestPermissionsResult. Returns true when permission is already held, and shows the
        // GPS dialog if the GPS provider is off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Prompt the user for permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            }
            return false
        } else {

            // Check location is enabled on device
            if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser()

            }

            return true
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, only by its buttons. Settings
     * opens the system location settings without waiting for a result, so the flow continues only
     * through another button tap or the onResume retry.
     */
    private fun showGPSDisabledAlertToUser() {
        Log.i("TAG", "showGPSDisabledAlertToUser: ")
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("GPS is disabled in your device. Please turn it on.")
            .setCancelable(false)
            .setPositiveButton("Settings",
                DialogInterface.OnClickListener { dialog, id ->
                    val callGPSSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(callGPSSettingIntent)
                })
        alertDialogBuilder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, id -> dialog.cancel() })
        val alert: AlertDialog = alertDialogBuilder.create()
        alert.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i("TAG", "onRequestPermissionsResult: ")
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                // Reads the current permission state instead of grantResults, so a request
                // dismissed with empty results counts as a denial.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showGPSDisabledAlertToUser()
                    } else {
                        loadingAnimation?.setVisibility(View.VISIBLE)
                        startLocationService()
                    }
                } else {
                    reportClickedPJDEvent("Location Don't Allow", gameId)
                    // Stores the denial so the next launch labels the button "Open Settings".
                    GlobalUtils.setLocationPermissionDenied(true)
                    displayNotCheckedInAlertDialog()
                }
            }
        }
    }

    /**
     * Not cancelable, so OK is the only way out, and it closes this screen without checking in.
     */
    private fun displayNotCheckedInAlertDialog() {
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("You are not checked in")
        alertDialog.setMessage("To verify you are at the game, location sharing must be enabled for check-in.")
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE, "OK"
        ) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }


    /**
     * The service's result comes back as a local broadcast with action "CheckInLocationReceiver",
     * which the receiver registered next listens for.
     */
    private fun startLocationService() {
        startService(Intent(this@CheckInShareLocationActivity, MavsLocationService::class.java))

        initIMFusedLocationBroadcastListener()
    }

    /**
     * Each call unregisters the previous receiver, if any, and replaces the receiver field.
     */
    private fun initIMFusedLocationBroadcastListener() {
        // Removes any earlier receiver, so a restart from the button, the permission result or
        // onResume leaves only one receiver deciding.
        locationBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        locationBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                userCurrentLatitude =
                    intent.getStringExtra("lat")
                userCurrentLongitude =
                    intent.getStringExtra("lng")

                // A missing or empty latitude, or geofence coordinates the feed has not delivered,
                // skip the distance decision, but the service is still stopped below.
                if (userCurrentLatitude != null && userCurrentLatitude!!.length != 0
                    && firebaseGameLatitude != null && firebaseGameLongitude != null) {
                    // The user's point is passed as the start and the game centre as the end. The
                    // order does not change the distance.
                    val distance = calculateDistanceBetween2Markers(
                        firebaseGameLatitude?.toDouble(),
                        firebaseGameLongitude?.toDouble(),
                        userCurrentLatitude?.toDouble(),
                        userCurrentLongitude?.toDouble()
                    )

                    // For example, with a radius of 200, a distance of 180.5 m opens the progress
                    // screen, while 250.0 m opens the failure screen.
                    if (distance <= firebaseGameRadius!!) {
                        loadingAnimation?.setVisibility(View.GONE)

                        startActivity(
                            Intent(
                                this@CheckInShareLocationActivity,
                                CheckInProgressActivity::class.java
                            )
                                .putExtra("GameId", gameId)
                        )
                        finish()
                    } else {
                        loadingAnimation?.setVisibility(View.GONE)

                        // Only the away-from-location outcome is reported, with gameId as the
                        // title.
                        reportViewedPJDWithLabel("Check In Failure Away From Location", gameId)
                        startActivity(
                            Intent(
                                this@CheckInShareLocationActivity,
                                CheckInFailureArenaActivity::class.java
                            )
                                .putExtra("GameId", gameId)
                                .putExtra("FirebaseGameLatitude", firebaseGameLatitude)
                                .putExtra("FirebaseGameLongitude", firebaseGameLongitude)
                                .putExtra("FirebaseGameRadius", firebaseGameRadius)
                        )
                        finish()
                    }
                }

                // Runs on every broadcast, including after a finish above. Each service start
                // therefore decides on a single location.
                loadingAnimation?.setVisibility(View.GONE)
                stopLocationService()
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
            locationBroadcastReceiver!!,
            IntentFilter("CheckInLocationReceiver")
        )
    }

    /**
     * results[0] holds the distance in meters. The non-null assertions rely on the caller having
     * checked the coordinate strings.
     */
    private fun calculateDistanceBetween2Markers(firebaseGameLatitude: Double?, firebaseGameLongitude: Double?, userCurrentLat: Double?, userCurrentLong: Double?): Float {
        val results = FloatArray(1)
        Location.distanceBetween(userCurrentLat!!, userCurrentLong!!, firebaseGameLatitude!!, firebaseGameLongitude!!, results)
        val distanceInMeters = results[0]
        return distanceInMeters
    }

    private fun stopLocationService() {
        // The null check means nothing is unregistered or stopped before a receiver has been
        // registered.
        if (locationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this@CheckInShareLocationActivity)
                .unregisterReceiver(locationBroadcastReceiver!!)
            stopService(
                Intent(
                    this@CheckInShareLocationActivity,
                    MavsLocationService::class.java
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops the service and its receiver whenever the screen loses the foreground, including
        // on the way to app settings.
        stopLocationService()
    }

    override fun onResume() {
        super.onResume()

        // The field starts as false and becomes true only in the "Open Settings" path.
        if (isSentToAppSettings!!) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showGPSDisabledAlertToUser()
                } else {
                    loadingAnimation?.setVisibility(View.VISIBLE)
                    startLocationService()
                }
            }
        }
    }

    /**
     * Sends an empty values map under the "Game Day" category, with gameId or another string as
     * the title.
     */
    private fun reportViewedPJDWithLabel(screenName: String, title: String?) {
        val values: HashMap<String, String> = hashMapOf()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, values, "Game Day")
    }

    private fun reportClickedPJDEvent(screenName: String, title: String?) {
        val values: HashMap<String, String> = hashMapOf()
        GlobalUtils.reportClickedPJD(this, screenName, title, values, "Game Day")
    }
}
